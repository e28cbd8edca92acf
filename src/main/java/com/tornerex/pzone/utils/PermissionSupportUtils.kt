/*
 * Reports, for a fixed list of permission names, whether the platform treats each as usable,
 * grantable at runtime, or out of reach, and renders the results as labelled rows.
 * checkAllStatuses maps every name through getPermissionStatus, which reads the permission's
 * protection level from the package manager. permissionInformationList turns that map into display
 * strings, and addInfoItem adds one "title : value" row to a LinearLayout. Nothing is cached, so
 * each call queries the system again.
 */
package com.tornerex.pzone.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

object PermissionSupportUtils {

    /**
     * Entries given as plain strings are looked up by name like the others. A name the device does
     * not define ends up NOT_SUPPORTED.
     */
    private val permissions = listOf(
        Manifest.permission.INTERNET,
        Manifest.permission.ACCESS_NETWORK_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.POST_NOTIFICATIONS,
        "android.permission.READ_PRIVILEGED_PHONE_STATE",
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        Manifest.permission.RECEIVE_BOOT_COMPLETED,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        "android.permission.EXECUTE",
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        "android.permission.ACTION_MANAGE_OVERLAY_PERMISSION",
        "android.permission.MANAGE_APP",
        "android.permission.CLEAR_APP_CACHE",
        "com.android.launcher.permission.INSTALL_SHORTCUT",
        "android.permission.WAKE_LOCK",
        "android.permission.PACKAGE_USAGE_STATS",
        "android.permission.SCHEDULE_EXACT_ALARM"
    )

    fun getPermissions(): List<String> = permissions

    enum  class Status {
        SUPPORTED,
        NEED_REQUEST,
        NOT_SUPPORTED
    }

    @SuppressLint("InlinedApi")
    fun getPermissionStatus(context: Context, permission: String): Status {
        return try {
            // getPermissionInfo throws for names the system does not define, and the catch turns
            // that into NOT_SUPPORTED. The app's own manifest is not consulted here.
            val permissionInfo = context.packageManager.getPermissionInfo(permission, 0)
            // From P onward, the base level and the flags come from separate fields. Earlier, both
            // are packed into protectionLevel, with the base in the low four bits and the flags in
            // the bits above them.
            val (level, flags) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                permissionInfo.protection to permissionInfo.protectionFlags
            } else {
                (permissionInfo.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE) to
                    (permissionInfo.protectionLevel and PermissionInfo.PROTECTION_MASK_FLAGS)
            }

            when {
                (flags and PermissionInfo.PROTECTION_FLAG_PRIVILEGED != 0) || (level == PermissionInfo.PROTECTION_SIGNATURE) -> Status.NOT_SUPPORTED
                (level == PermissionInfo.PROTECTION_DANGEROUS) -> {
                    // A dangerous permission is SUPPORTED only once granted, and NEED_REQUEST
                    // otherwise. Privileged or signature permissions were already ruled out by the
                    // first branch, and every other level, such as normal, counts as SUPPORTED
                    // without a check.
                    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
                        Status.SUPPORTED
                    else
                        Status.NEED_REQUEST
                }
                else -> Status.SUPPORTED
            }
        } catch (_: Exception) {
            Status.NOT_SUPPORTED
        }
    }

    fun checkAllStatuses(context: Context): Map<String, Status> {
        return try {
            // associateWith keeps the list's order, so rows render in the order declared above. A
            // failure anywhere discards all results and returns an empty map.
            permissions.associateWith {
                getPermissionStatus(context, it)
            }
        } catch (_: Exception) {
            emptyMap()
        }
    }

    fun addInfoItem(container: LinearLayout, title: String, value: String, context: Context) {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        val titleTv = TextView(context).apply {
            text = title
            setTextColor(Color.WHITE)
            setTypeface(null, Typeface.BOLD)
            setPadding(0, 4, 4, 4)
            // Title and value split the row's spare width 3:4 through zero widths and weights,
            // while the colon keeps its own width. Padding values are in pixels.
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f)
            typeface = Typeface.MONOSPACE
        }

        val colonTv = TextView(context).apply {
            text = " : "
            setTextColor(Color.WHITE)
            setPadding(0, 4, 4, 4)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            typeface = Typeface.MONOSPACE
        }

        val valueTv = TextView(context).apply {
            text = value
            setTextColor(Color.WHITE)
            setPadding(4, 4, 0, 4)
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 4f)
            typeface = Typeface.MONOSPACE
        }

        row.addView(titleTv)
        row.addView(colonTv)
        row.addView(valueTv)
        container.addView(row)
    }

    fun permissionInformationList(context: Context): Map<String, String> {
        val statusMap = checkAllStatuses(context)
        // The first pass maps each status to its label text, keeping statusMap's order.
        val permissionStatusList = mapOf(*statusMap.map { (key, status) ->
            val emoji = when (status) {
                Status.SUPPORTED -> "\u2705 Supported"
                Status.NEED_REQUEST -> "\u26A0\uFE0F Need Request"
                Status.NOT_SUPPORTED -> "\u274C Not Supported"
            }
            key to emoji
        }.toTypedArray()
        )

        // The second pass prefixes each permission name with a marker for its status, giving pairs
        // such as the marker plus android.permission.INTERNET mapped to the Supported label. The
        // else arm only satisfies the nullable lookup, since every key comes from statusMap.
        return permissionStatusList.entries.map { (key, value) ->
            val emoji = when (statusMap[key]) {
                Status.SUPPORTED -> "\uD83D\uDEE1\uFE0F"
                Status.NEED_REQUEST -> "\uD83D\uDEA8"
                Status.NOT_SUPPORTED -> "\u26D4\uFE0F"
                else -> ""
            }
            "$emoji $key" to value
        }.toMap()
    }
}
