/*
 * Debug logging through android.util.Log, with a default tag for the one-argument form.
 */
package com.tornerex.pzone.utils

import android.util.Log

object LogUtils {
    private const val TAG = "PZone"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
