/*
 * Wraps the platform AlertDialog in three ready-made shapes: a YES/Cancel prompt, a YES-only
 * prompt, and a custom-view result dialog built from the DialogWarningBinding layout. The first
 * two show the dialog at once and return it so the caller can dismiss it later. The third shows
 * the dialog and keeps no reference to it.
 */
package com.tornerex.pzone.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.tornerex.pzone.R
import com.tornerex.pzone.databinding.DialogWarningBinding
import com.tornerex.pzone.utils.ext.gone
import com.tornerex.pzone.utils.ext.visible

object DialogUtils {
    /**
     * Tapping YES runs onConfirm, and the builder's default button handling then closes the
     * dialog. Cancel closes it without a callback.
     */
    fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        onConfirm: () -> Unit
    ): Dialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("YES") { _, _ ->
                onConfirm()
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
        return dialog
    }

    fun showAlertDialogConfirmation(
        context: Context,
        title: String,
        message: String,
        onConfirm: () -> Unit
    ): Dialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("YES") { _, _ ->
                onConfirm()
            }
            .show()
        return dialog
    }

    fun showSuccessOrFailedDialog(
        context: Context,
        message: String,
        icon: Int? = R.drawable.ic_success,
        onClickBtnPrimary: (() -> Unit)? = null
    ) {
        val binding = DialogWarningBinding.inflate(LayoutInflater.from(context), null, false)
        binding.tvDescription.text = message
        binding.ivWarningGeneral.visible()
        // A null icon falls back to the success drawable, so the default and an explicit null look
        // the same; only a non-null id shows a different image.
        binding.ivWarningGeneral.setImageResource(icon ?: R.drawable.ic_success)
        binding.ivWarning.gone()

        // The dialog is created before the listener is attached because the click handler captures
        // it, so it can dismiss the dialog after running the optional callback.
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .create()
        binding.apply {
            this.btnPrimary.setOnClickListener {
                onClickBtnPrimary?.invoke()
                dialog.dismiss()
            }
        }
        dialog.show()
    }
}
