/*
 * Clears the TextView, then appends fullText one character at a time, suspending delayMillis after
 * each character.
 */
package com.tornerex.pzone.utils.animation

import android.widget.TextView

import kotlinx.coroutines.delay

object AnimationUtils {

    suspend fun typewriterEffect(
        textView: TextView,
        fullText: String,
        delayMillis: Long = 40L
    ) {
        textView.text = ""
        for (i in fullText.indices) {
            textView.append(fullText[i].toString())
            delay(delayMillis)
        }
    }
}
