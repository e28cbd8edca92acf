/*
 * Models a request outcome as a sealed result: data with optional metadata for success or an empty
 * layout, a payload-free empty or loading state, or an error carrying a message.
 */
package com.tornerex.pzone.utils.network

sealed interface TornerexResponse<out T> {

    class Success<out T>(
        val data: T,
        val meta: Map<String, Any?> = emptyMap()
    ) : TornerexResponse<T>

    class EmptyLayout<out T>(
        val data: T,
        val meta: Map<String, Any?> = emptyMap()
    ) : TornerexResponse<T>

    object Empty : TornerexResponse<Nothing>

    open class Error(open val message: String, val meta: Map<String, Any?> = emptyMap()) :
        TornerexResponse<Nothing>

    object Loading : TornerexResponse<Nothing>
}
