/*
 * A full-screen, cancelable dialog that lists permission information. It adds one row for each key
 * and value pair that PermissionSupportUtils.permissionInformationList returns, and addInfoItem
 * puts each row into llGeneralInformation. A debounced close icon dismisses the dialog. Rows are
 * built in onCreate, after the layout has been set as the content.
 */
package com.tornerex.pzone.utils.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.tornerex.pzone.databinding.ViewGeneralInformationBinding
import com.tornerex.pzone.utils.PermissionSupportUtils
import com.tornerex.pzone.utils.ext.debounceClick

class GeneralInformationDialog(context: Context) : Dialog(context) {
    private val binding by lazy { ViewGeneralInformationBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Stretches the window to fill the screen both ways. If the window is null, the dialog
        // keeps its default size.
        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        setCancelable(true)

        binding.apply {
            // Rows appear in the order the returned collection iterates.
            for ((key, value) in PermissionSupportUtils.permissionInformationList(context)) {
                PermissionSupportUtils.addInfoItem(llGeneralInformation, key, value, context)
            }
            ivClose.debounceClick {
                dismiss()
            }
        }
    }
}
