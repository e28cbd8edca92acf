/*
 * Shows a snackbar whose default content is replaced by an inflated custom layout styled from a
 * SnackBarType. The public View extensions only pick the type and forward to one private builder.
 * That builder clears the default styling, fills in icon, text and close button, positions the bar
 * and shows it, using the dp helpers for margins.
 */
package com.tornerex.pzone.utils.snackbar

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.tornerex.pzone.R

/**
 * The duration defaults to LENGTH_INDEFINITE, so unless one is passed the snackbar stays until it
 * is dismissed, for example through the close icon.
 */
fun View.showSnackBarInfo(
    message: String?,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    isTop: Boolean = false
) {
    showSnackBar(this, message, SnackBarType.INFO, duration, isTop)
}

fun View.showSnackBarError(
    message: String?,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    isTop: Boolean = false
) {
    showSnackBar(this, message, SnackBarType.ERROR, duration, isTop)
}

fun View.showSnackBarNotice(
    message: String?,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    isTop: Boolean = false,
) {
    showSnackBar(this, message, SnackBarType.NOTICE, duration, isTop)
}

private fun showSnackBar(
    view: View,
    message: String?,
    type: SnackBarType,
    duration: Int,
    isTop: Boolean
) {

    // A null or empty message shows nothing.
    if (!message.isNullOrEmpty()) {
        val snackbar = Snackbar.make(view, "", duration)
        val layout = snackbar.view as ViewGroup
        // Clearing the background and padding lets the custom view's own background fill the whole
        // snackbar.
        layout.setBackgroundColor(Color.TRANSPARENT)
        layout.setPadding(0, 0, 0, 0)

        val layoutInflater = LayoutInflater.from(view.context)
        val customSnackView = layoutInflater.inflate(R.layout.view_custom_snackbar, null)

        val root = customSnackView.findViewById<LinearLayout>(R.id.snackbar_root)
        val icon = customSnackView.findViewById<ImageView>(R.id.snackbar_icon)
        val textView = customSnackView.findViewById<TextView>(R.id.snackbar_text)
        val closeIcon = customSnackView.findViewById<ImageView>(R.id.snackbar_close)

        // A drawable background wins, and the color is used only when no drawable is set; with
        // neither set, the custom root keeps its layout background.
        type.backgroundDrawableRes?.let {
            root.background = ContextCompat.getDrawable(view.context, it)
        } ?: type.backgroundColorRes?.let {
            root.setBackgroundColor(ContextCompat.getColor(view.context, it))
        }

        icon.setImageResource(type.iconRes)
        textView.text = message
        textView.setTextColor(ContextCompat.getColor(view.context, type.textColorRes))

        closeIcon.setOnClickListener {
            snackbar.dismiss()
        }

        val params = layout.layoutParams as? FrameLayout.LayoutParams

        // Top placement changes only the gravity, while bottom placement adds a 16 dp margin,
        // which is 32 px at density 2.0.
        if (isTop) {
            params?.gravity = Gravity.TOP
        } else {
            params?.bottomMargin = 16.dpToPx(view.context).toInt()
        }
        // Outside a FrameLayout (a CoordinatorLayout, say) the bar keeps the params it has.
        params?.let { layout.layoutParams = it }

        // Removing the default children leaves the custom view as the snackbar's only content.
        layout.removeAllViews()
        layout.addView(customSnackView)
        snackbar.show()
    }
}

fun Float.dpToPx(context: Context): Float {
    return this * context.resources.displayMetrics.density
}

fun Int.dpToPx(context: Context): Float {
    return this * context.resources.displayMetrics.density
}
