/*
 * Turns the running device's API level into a readable Android release name by exact match against
 * Build.VERSION_CODES constants from M up to BAKLAVA. Any level not listed, such as one below M or
 * one newer than BAKLAVA, falls to the unknown label.
 */
package com.tornerex.pzone.utils.devices

import android.os.Build

object DeviceInfoUtils {

    fun getAndroidVersionName(): String {
        // The codes are compile-time ints inlined here, so naming newer codes works on older
        // devices; they just never match.
        return when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.BAKLAVA -> "Android 16 (Baklava)"
            Build.VERSION_CODES.VANILLA_ICE_CREAM -> "Android 15 (Vanilla Ice Cream)"
            Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> "Android 14 (Upside Down Cake)"
            Build.VERSION_CODES.TIRAMISU -> "Android 13 (Tiramisu)"
            Build.VERSION_CODES.S_V2 -> "Android 12L (Snow Cone v2)"
            Build.VERSION_CODES.S -> "Android 12 (Snow Cone)"
            Build.VERSION_CODES.R -> "Android 11 (Red Velvet Cake)"
            Build.VERSION_CODES.Q -> "Android 10 (Quince Tart)"
            Build.VERSION_CODES.P -> "Android 9 (Pie)"
            Build.VERSION_CODES.O_MR1 -> "Android 8.1 (Oreo MR1)"
            Build.VERSION_CODES.O -> "Android 8.0 (Oreo)"
            Build.VERSION_CODES.N_MR1 -> "Android 7.1 (Nougat MR1)"
            Build.VERSION_CODES.N -> "Android 7.0 (Nougat)"
            Build.VERSION_CODES.M -> "Android 6.0 (Marshmallow)"
            else -> "Unknown Version Android"
        }
    }
}
