/*
 * Shows a toast on the custom_toast layout, styled by its ToastType key: the type's icon (or the
 * one given) and background, the message, short or long, at the bottom or the top of the screen.
 */
package com.tornerex.pzone.utils.toast

import android.content.Context
import android.text.SpannedString
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tornerex.pzone.databinding.CustomToastBinding
import com.tornerex.pzone.utils.ext.toDp

object ToastCustom {

    fun showCustomToast(
        context: Context,
        typeToast: String,
        message: String,
        iconRes: Int? = null,
        isLongDuration: Boolean = false,
        isTop: Boolean = false
    ) {
        show(context, typeToast, message, iconRes, isLongDuration, isTop)
    }

    fun showToastSpanned(context: Context, typeToast: String, message: SpannedString) {
        show(context, typeToast, message, null, isLongDuration = false, isTop = false)
    }

    private fun show(
        context: Context,
        typeToast: String,
        message: CharSequence,
        iconRes: Int?,
        isLongDuration: Boolean,
        isTop: Boolean
    ) {
        val type = ToastType.from(typeToast)
        val binding = CustomToastBinding.inflate(LayoutInflater.from(context))
        binding.constraintToast.setBackgroundColor(ContextCompat.getColor(context, type.backgroundColorRes))
        binding.ivIcon.setImageResource(iconRes ?: type.iconRes)
        binding.tvMessage.text = message

        Toast(context).apply {
            duration = if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            if (isTop) setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 48.toDp)
            @Suppress("DEPRECATION")
            view = binding.root
        }.show()
    }
}
