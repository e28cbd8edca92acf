/*
 * A full-screen dialog that can be cancelled and lists hardware details from
 * DeviceHardwareInfo.getAllHardwareInfo, passing each key/value pair to
 * SystemInfoProvider.addSystemInfoItem with llDeviceInformation. The data is gathered once in
 * onCreate, on the first show of the instance.
 */
package com.tornerex.pzone.utils.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.tornerex.pzone.databinding.ViewDeviceInformationBinding
import com.tornerex.pzone.utils.DeviceHardwareInfo
import com.tornerex.pzone.utils.SystemInfoProvider
import com.tornerex.pzone.utils.ext.debounceClick

class DeviceInformationDialog(context: Context) : Dialog(context) {
    private val binding by lazy { ViewDeviceInformationBinding.inflate(layoutInflater) }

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
            val hardwareInfo = DeviceHardwareInfo.getAllHardwareInfo(context)
            for ((key, value) in hardwareInfo) {
                // Each item has its own guard, so an exception for one entry is printed and the
                // loop goes on with the rest instead of leaving the list cut short.
                try {
                    SystemInfoProvider.addSystemInfoItem(
                        llDeviceInformation,
                        key,
                        value,
                        context
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            ivClose.debounceClick {
                dismiss()
            }
        }
    }
}
