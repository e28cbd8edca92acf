/*
 * Holds one shared non-cancelable dialog showing the inflated progress layout; show dismisses the
 * one still shown, then builds and displays a new dialog, and hide dismisses and drops it.
 */
package com.tornerex.pzone.utils.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.tornerex.pzone.databinding.DialogProgressBinding

/**
 * Display progress dialog
 */
object ProgressUtils {
    private var dialog: Dialog? = null

    fun show(context: Context) {
        val binding = DialogProgressBinding.inflate(LayoutInflater.from(context), null, false)
        dialog?.dismiss()
        dialog = Dialog(context).apply {
            setCancelable(false)
        }

        // Must run before setContentView, because window features cannot be requested once content
        // is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(binding.root)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }

    fun hide() {
        dialog?.dismiss()
        dialog = null
    }
}
