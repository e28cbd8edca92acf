/*
 * A full-screen dialog that can be cancelled and lists Android system details. Each key/value pair
 * from SystemInfoProvider.androidInformationList is passed, in iteration order, to
 * addSystemInfoItem together with systemInfoContainer. Rows are added once in onCreate, which
 * Dialog runs on the first show, so showing the same instance again keeps those rows.
 */
package com.tornerex.pzone.utils.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.tornerex.pzone.databinding.ViewAndroidInformationBinding
import com.tornerex.pzone.utils.SystemInfoProvider
import com.tornerex.pzone.utils.ext.debounceClick

class AndroidDialog(context: Context) : Dialog(context) {
    private val binding by lazy { ViewAndroidInformationBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
        setCancelable(true)

        binding.apply {
            for ((key, value) in SystemInfoProvider.androidInformationList(context = context)) {
                SystemInfoProvider.addSystemInfoItem(systemInfoContainer, key, value, context)
            }
            ivClose.debounceClick {
                dismiss()
            }
        }
    }
}
