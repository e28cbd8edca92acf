/*
 * The kinds of custom toast, keyed by the toast strings in Constants.kt, each with its icon and
 * background colour.
 */
package com.tornerex.pzone.utils.toast

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.tornerex.pzone.R
import com.tornerex.pzone.utils.TOAST_ERROR_CONNECTION as KEY_ERROR_CONNECTION
import com.tornerex.pzone.utils.TOAST_ERROR_DEFAULT as KEY_ERROR_DEFAULT
import com.tornerex.pzone.utils.TOAST_SUCCESS_DEFAULT as KEY_SUCCESS_DEFAULT

enum class ToastType(
    val string: String,
    @DrawableRes val iconRes: Int,
    @ColorRes val backgroundColorRes: Int
) {
    TOAST_ERROR_CONNECTION(KEY_ERROR_CONNECTION, R.drawable.ic_wifi_off, R.color.backgroundSoftBlack),
    TOAST_ERROR_DEFAULT(KEY_ERROR_DEFAULT, R.drawable.ic_error, R.color.alert_error_background),
    TOAST_SUCCESS_DEFAULT(KEY_SUCCESS_DEFAULT, R.drawable.ic_success, R.color.colorPrimary);

    companion object {
        /**
         * An unknown key is shown as a default error.
         */
        fun from(string: String): ToastType = entries.firstOrNull { it.string == string } ?: TOAST_ERROR_DEFAULT
    }
}
