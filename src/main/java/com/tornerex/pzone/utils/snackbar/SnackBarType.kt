/*
 * Lists the visual styles of the custom snackbar, each pairing a background, text color and icon
 * resource that the snackbar builder applies to its inflated view.
 */
package com.tornerex.pzone.utils.snackbar

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.tornerex.pzone.R

/**
 * All entries set a drawable background, so backgroundColorRes stays null for every one of them.
 */
enum class SnackBarType(
    val backgroundDrawableRes: Int? = null,
    val backgroundColorRes: Int? = null,
    @ColorRes val textColorRes: Int,
    @DrawableRes val iconRes: Int
) {
    INFO(
        backgroundDrawableRes = R.drawable.bg_gradient_ice_cream,
        textColorRes = R.color.white,
        iconRes = R.drawable.ic_info
    ),

    ERROR(
        backgroundDrawableRes = R.drawable.bg_snackbar_error,
        textColorRes = R.color.white,
        iconRes = R.drawable.ic_error
    ),

    NOTICE(
        backgroundDrawableRes = R.drawable.bg_snackbar_notice,
        textColorRes = R.color.white,
        iconRes = R.drawable.ic_notice
    )
}
