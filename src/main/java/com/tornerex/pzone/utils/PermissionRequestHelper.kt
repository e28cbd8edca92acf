/*
 * Classifies a fixed set of permissions for this app and asks the system for those a runtime
 * dialog can grant. Each permission passes through getPermissionStatus, which first checks that
 * the manifest requests it, then whether it is granted, and then routes settings-only permissions
 * to REQUIRE_SETTINGS. requestRuntimePermissions sends only DENIED ones to the system prompt.
 * shouldOpenSettingsManually reports whether any permission needs a settings screen instead. Both
 * recompute statuses on every call, and the object holds no state.
 */
package com.tornerex.pzone.utils

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionRequestHelper {

    /**
     * The system passes this code back to the activity's onRequestPermissionsResult, so the caller
     * can match the answer to this request.
     */
    const val REQUEST_CODE = 9001

    /**
     * UNSUPPORTED covers permissions the manifest does not request, as well as any check that
     * threw.
     */
    enum class PermissionStatus {
        GRANTED,
        DENIED,
        REQUIRE_SETTINGS,
        UNSUPPORTED
    }

    private fun getAllTargetPermissions(): List<String> {
        return buildList {
            add(Manifest.permission.READ_PHONE_STATE)
            add(Manifest.permission.RECEIVE_BOOT_COMPLETED)
            add(Manifest.permission.REQUEST_INSTALL_PACKAGES)
            add(Manifest.permission.PACKAGE_USAGE_STATS)
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            add(Manifest.permission.READ_EXTERNAL_STORAGE)

            // These entries are added only on the SDK levels where the platform defines them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            }
        }
    }

    fun isPermissionDeclared(context: Context, permission: String): Boolean {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            // A null requestedPermissions array, or a failed package lookup, counts as not
            // declared.
            packageInfo.requestedPermissions?.contains(permission) == true
        } catch (_: Exception) {
            false
        }
    }

    private fun getPermissionStatus(context: Context, permission: String): PermissionStatus {
        return try {
            // Check if permission is declared in manifest
            if (!isPermissionDeclared(context, permission)) {
                return PermissionStatus.UNSUPPORTED
            }

            // Check if permission is granted
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return PermissionStatus.GRANTED
            }

            // Handle special permissions that require manual settings
            when (permission) {
                Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                    // Before Android R, isExternalStorageManager is unavailable, so the status
                    // falls back to DENIED.
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) PermissionStatus.GRANTED
                        else PermissionStatus.REQUIRE_SETTINGS
                    } else {
                        PermissionStatus.DENIED
                    }
                }
                Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                    return if (Settings.canDrawOverlays(context)) PermissionStatus.GRANTED
                    else PermissionStatus.REQUIRE_SETTINGS
                }
                Manifest.permission.PACKAGE_USAGE_STATS -> {
                    return if (hasUsageAccess(context)) PermissionStatus.GRANTED
                    else PermissionStatus.REQUIRE_SETTINGS
                }
            }

            // Any other declared, ungranted permission is reported as DENIED, which marks it for
            // requestRuntimePermissions.
            return PermissionStatus.DENIED
        } catch (e: Exception) {
            Log.e("PermissionHelper", "Error checking $permission: ${e.message}")
            PermissionStatus.UNSUPPORTED
        }
    }

    fun requestRuntimePermissions(activity: Activity) {
        try {
            val allPermissions = getAllTargetPermissions()
            val permissionsToRequest = mutableListOf<String>()

            // Check which permissions need to be requested
            allPermissions.forEach { permission ->
                val status = getPermissionStatus(activity, permission)
                // Only DENIED entries are requested; GRANTED, UNSUPPORTED and REQUIRE_SETTINGS
                // ones are skipped. When everything is settled the list is empty and no dialog
                // appears.
                if (status == PermissionStatus.DENIED) {
                    permissionsToRequest.add(permission)
                }
            }

            // Request standard permissions
            if (permissionsToRequest.isNotEmpty()) {
                ActivityCompat.requestPermissions(
                    activity,
                    permissionsToRequest.toTypedArray(),
                    REQUEST_CODE
                )
            }

        } catch (e: Exception) {
            Log.e("PermissionHelper", "Error requesting permissions: ${e.message}")
        }
    }

    fun shouldOpenSettingsManually(context: Context): Boolean {
        return try {
            val allPermissions = getAllTargetPermissions()
            allPermissions.any { permission ->
                val status = getPermissionStatus(context, permission)
                status == PermissionStatus.REQUIRE_SETTINGS
            }
        } catch (e: Exception) {
            // A failure counts as needing settings, so callers lean toward opening the settings
            // screen.
            true
        }
    }

    /**
     * Usage access is an app-op rather than a normal grant, so it is read from AppOpsManager for
     * this process's uid and package. A missing service gives a null mode and therefore false.
     */
    fun hasUsageAccess(context: Context): Boolean {
        return try {
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
            val mode = appOps?.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(),
                context.packageName
            )
            mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
    }
}
