/*
 * Names start and stop states for a progress and a shimmer indicator, plus NOTHING.
 */
package com.tornerex.pzone.utils.loading

enum class LoadingState {
    PROGRESS_LOADING,
    PROGRESS_STOP,
    SHIMMER_LOADING,
    SHIMMER_STOP,
    NOTHING
}
