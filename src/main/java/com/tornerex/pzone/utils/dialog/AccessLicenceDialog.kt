/*
 * A dialog that cannot be cancelled, which asks for an access code and compares it with the code
 * saved in PzonePreferences; VersionChecker.fetchCodeAccess fills that saved code from Remote
 * Config. On a match it calls onClickListener and leaves dismissal to that callback. On a mismatch
 * it hides the keyboard and shows a failure dialog, and this one stays open.
 */
package com.tornerex.pzone.utils.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.tornerex.pzone.R
import com.tornerex.pzone.data.local.preferences.PzonePreferences
import com.tornerex.pzone.databinding.DialogAccessLicenceBinding
import com.tornerex.pzone.utils.DialogUtils
import com.tornerex.pzone.utils.ext.debounceClick
import com.tornerex.pzone.utils.ext.equalsIgnoreCase
import com.tornerex.pzone.utils.ext.hideKeyboard

class AccessLicenceDialog(context: Context) : Dialog(context) {
    private val binding by lazy {
        DialogAccessLicenceBinding.inflate(layoutInflater)
    }

    var onClickListener: (() -> Unit?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        // The back button and taps outside cannot close it, so ivClose is the user's only way out.
        setCancelable(false)

        // Read once when the dialog is created, so a code fetched later does not reach this
        // instance.
        val codeAccess = PzonePreferences().codeAccessLicence

        binding.apply {
            mbSubmit.debounceClick {
                val valid = checkValidate()
                if (valid) {
                    // Input is trimmed before comparison, so " abc " matches a stored "abc".
                    val getCodeTv = tieCode.text.toString().trim()
                    if (getCodeTv.equalsIgnoreCase(codeAccess)) {
                        onClickListener?.invoke()
                    } else {
                        hideKeyboard(this@AccessLicenceDialog)
                        DialogUtils.showSuccessOrFailedDialog(
                            context = binding.root.context,
                            message = "Kode Akses yang anda masukan salah!",
                            icon = R.drawable.ic_error_outline
                        ) {

                        }
                    }
                }
            }

            ivClose.debounceClick {
                dismiss()
            }
        }
    }

    /**
     * Checks only for an empty field; input made only of spaces passes here and is trimmed to
     * empty before the comparison.
     */
    private fun checkValidate(): Boolean {
        var result = true
        binding.apply {
            if (tieCode.text.toString().isEmpty()) {
                tilCode.error = "Please input your code access valid!"
                result = false
            }
        }
        return result
    }
}
