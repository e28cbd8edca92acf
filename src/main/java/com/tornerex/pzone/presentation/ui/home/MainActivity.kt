/*
 * Builds the home screen: a rotating banner of tips, a live clock with the current weekday
 * highlighted, and a grid of buttons that open dialogs, settings screens or other activities.
 * Permission handling starts from the check-permission button and runs as a loop.
 * checkPermissionResult launches system settings screens or runtime requests with
 * REQUEST_PERMISSION. The results arrive in onRequestPermissionsResult or onActivityResult, which
 * show showExplanation dialogs for anything still missing. The OK button of those dialogs can
 * launch the settings screen again, so the cycle repeats until everything is granted. Two values
 * cross these calls: isFileManageException, set in checkPermissionResult and consumed in
 * onActivityResult, and pendingPermissionScreens, which holds the check back until the last
 * screen started has returned.
 */
package com.tornerex.pzone.presentation.ui.home

import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.codekidlabs.storagechooser.StorageChooser
import com.tornerex.pzone.base.BaseActivity
import com.tornerex.pzone.databinding.ActivityMainBinding
import com.tornerex.pzone.presentation.ui.about.AboutActivity
import com.tornerex.pzone.presentation.ui.licence.ConvertLicenceActivity
import com.tornerex.pzone.utils.animation.AnimationUtils
import com.tornerex.pzone.utils.appupdate.VersionChecker
import com.tornerex.pzone.utils.dialog.AccessLicenceDialog
import com.tornerex.pzone.utils.dialog.AndroidDialog
import com.tornerex.pzone.utils.dialog.DeviceInformationDialog
import com.tornerex.pzone.utils.dialog.GeneralInformationDialog
import com.tornerex.pzone.utils.dialog.NetworkTestDialog
import com.tornerex.pzone.utils.ext.debounceClick
import com.tornerex.pzone.utils.ext.handleOnBackPress
import com.tornerex.pzone.utils.ext.hideKeyboard
import com.tornerex.pzone.utils.ext.openActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Calendar

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Cleared on every permission result, then gets one true entry per permission that was granted
     * in that result.
     */
    private val grantedPermissions = ArrayList<Boolean>()

    /**
     * Set to true whenever checkPermissionResult issues a runtime storage request.
     */
    private var isRequestPermission: Boolean = false
    /**
     * True when launching the all-files-access settings screen threw. onActivityResult then sends
     * the user to the app details screen instead and resets the flag.
     */
    private var isFileManageException: Boolean = false
    /**
     * Screens started for REQUEST_PERMISSION (counted in startActivityForResult) whose results
     * have not come back yet. One click can start several, so onActivityResult checks again only
     * once the last of them has returned.
     */
    private var pendingPermissionScreens = 0

    /**
     * Weekday labels in Monday-to-Sunday order. highlightDay relies on this order to map each
     * index to a Calendar.DAY_OF_WEEK value.
     */
    private lateinit var dayViews: List<TextView>

    companion object {
        // Shared request code for runtime permission requests and every settings screen started
        // for result, so both result callbacks filter on this one value.
        const val REQUEST_PERMISSION = 101
    }

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * setupListDay must run before setupClock, because the clock's first tick calls highlightDay,
     * which reads the lateinit dayViews.
     */
    override fun setupViews() {
        handleOnBackPress()

        actionBar?.hide()
        setupListDay()
        setupClock()
        startRunningText()

        // Starts a new VersionChecker per call; buttons below also create their own instance
        // rather than sharing this one.
        VersionChecker(this).fetchCodeAccess()

        binding.mbDeviceInformation.debounceClick {
            DeviceInformationDialog(this).show()
        }

        binding.mbCheckPermission.debounceClick {
            checkPermissionResult()
        }

        binding.mbGeneralInformation.debounceClick {
            GeneralInformationDialog(this).show()
        }

        binding.mbNetworkSpeed.debounceClick {
            NetworkTestDialog(this).show()
        }

        binding.mbAndroidInformation.debounceClick {
            AndroidDialog(this).show()
        }

        binding.mbInstallFileExplorer.debounceClick {
            VersionChecker(this).checkForEsFilesExplorer(this)
        }

        binding.mbConvertLicence.debounceClick {
            val accessLicenceDialog = AccessLicenceDialog(this)
            // The dialog's click callback hides the keyboard before opening
            // ConvertLicenceActivity, then dismisses the dialog itself.
            accessLicenceDialog.onClickListener = {
                hideKeyboard(this)
                openActivity(this, ConvertLicenceActivity::class.java)
                accessLicenceDialog.dismiss()
            }
            accessLicenceDialog.show()
        }

        binding.mbShowFolder.debounceClick {
            // Opens a file-type storage chooser that shows a memory bar and lets the user type a
            // custom path; it is handed the platform fragmentManager, not a support one.
            StorageChooser.Builder()
                .withActivity(this)
                .withFragmentManager(this.fragmentManager)
                .withMemoryBar(true)
                .allowCustomPath(true)
                .setType("file")
                .build().show()
        }

        binding.mbAbout.debounceClick {
            openActivity(this, AboutActivity::class.java)
        }
    }

    /**
     * Cycles the tip messages in the title bar forever, alternating whole passes between marquee
     * scrolling and a typewriter effect. The loop lives in lifecycleScope, so it stops when the
     * activity's lifecycle is destroyed.
     */
    private fun startRunningText(): Job {
        val text = listOf(
            "👋 Selamat datang di aplikasi P-Zone.",
            "✅ Pastikan Anda menggunakannya dengan bijak.",
            "💡 Manfaatkan aplikasinya sesuai kebutuhan.",
            "🔐 Pastikan permission Anda aktif.",
            "🌐 Periksa koneksi internet Anda.",
            "⚙️ Perbarui aplikasi secara berkala untuk fitur terbaru.",
            "🕐 Gunakan P-Zone sesuai jam operasional yang berlaku.",
            "💬 Hubungi kami jika Anda mengalami kendala.",
            "🙌 Terima kasih telah menggunakan P-Zone!",
            "🎯 Fokus dan produktif bersama P-Zone.",
            "🚀 P-Zone membantu Anda lebih efisien setiap hari.",
            "🛡️ Privasi Anda adalah prioritas kami.",
            "🎉 Fitur baru akan segera hadir!"
        )

        // Local to the coroutine's closure; the first full pass of all 13 messages uses marquee,
        // the second uses typewriter, and so on.
        var useMarquee = true
        binding.tvTitleBar.isSelected = true

        return lifecycleScope.launch {
            while (isActive) {
                text.forEach { msg ->
                    if (useMarquee) {
                        binding.tvTitleBar.text = msg
                        // A TextView marquee only scrolls while selected; clearing the flag for
                        // 100 ms and setting it again restarts the scroll for the new text from
                        // the beginning.
                        binding.tvTitleBar.isSelected = false
                        delay(100)
                        binding.tvTitleBar.isSelected = true  // re-trigger marquee
                        // Each marquee message stays about 3.6 seconds in total, 100 ms for the
                        // restart plus 3500 ms.
                        delay(3500)
                    } else {
                        // Selection is turned off so the marquee does not scroll while the text is
                        // typed out.
                        binding.tvTitleBar.isSelected = false
                        AnimationUtils.typewriterEffect(binding.tvTitleBar, msg)
                        delay(3500)
                    }
                }
                useMarquee = !useMarquee  // switch mode after full loop
            }
        }
    }

    private fun setupListDay() {
        dayViews = listOf(
            binding.icClock.dayMon,
            binding.icClock.dayTue,
            binding.icClock.dayWed,
            binding.icClock.dayThu,
            binding.icClock.dayFri,
            binding.icClock.daySat,
            binding.icClock.daySun
        )
    }

    /**
     * Starts a once-per-second ticker on the main looper that updates the clock text and the
     * weekday highlight; the returned Boolean is the result of the first Handler.post.
     */
    private fun setupClock(): Boolean {
        val handler = Handler(Looper.getMainLooper())

        val ticker = object : Runnable {
            override fun run() {
                // Once the activity is destroyed the ticker stops, so it no longer holds it.
                if (isDestroyed) return
                // A fresh Calendar on each tick reads the current local time; nothing is carried
                // over between ticks.
                val calendar = Calendar.getInstance()
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minutes = calendar.get(Calendar.MINUTE)
                val seconds = calendar.get(Calendar.SECOND)

                // Zero-pads each field to two digits, so 9:05:07 is shown as "09:05:07".
                val currentTime = String.format("%02d:%02d:%02d", hour, minutes, seconds)
                binding.icClock.textClock.text = currentTime

                val currentDay = calendar.get(Calendar.DAY_OF_WEEK)
                highlightDay(currentDay)

                // Reposts the same Runnable, so the ticker keeps itself running one second after
                // each update while the activity lives.
                handler.postDelayed(this, 1000)
            }
        }

        return handler.post(ticker)
    }

    private fun highlightDay(currentDay: Int) {
        dayViews.forEachIndexed { index, tv ->
            // Views run Monday..Sunday; map to Calendar.DAY_OF_WEEK (Sunday = 1, Monday = 2)
            val dayIndex = if (index == 6) 1 else index + 2
            // On a Wednesday DAY_OF_WEEK is 4, which matches index 2 (dayWed, 2 + 2), so only that
            // label turns white and the other six keep the fixed inactive color.
            tv.setTextColor(if (dayIndex == currentDay) Color.WHITE else Color.parseColor("#026a3d"))
        }
    }

    /**
     * Picks a strategy by API level: runtime storage requests up to API 26 and on 27–29, settings
     * screens for all-files access and overlay on API 30 and above. On every level it then checks
     * usage access.
     */
    private fun checkPermissionResult() {
        // Up to API 26 the storage request is made only when MANAGE_EXTERNAL_STORAGE is not
        // granted and at least one of WRITE or READ is missing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            if (
                !checkSelfPermissionCompat(
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ) && (!checkSelfPermissionCompat(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) || !checkSelfPermissionCompat(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ))
            ) {
                requestPermissionsCompat(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
                isRequestPermission = true
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30+ storage access is judged by isExternalStorageManager rather than by
            // READ/WRITE runtime grants.
            val hasAllFilesAccess = Environment.isExternalStorageManager()
            // The four combinations of these two checks choose which settings screens are
            // launched.
            val hasOverlayPermission = Settings.canDrawOverlays(this)

            if (!hasAllFilesAccess || !hasOverlayPermission) {
                if (!hasAllFilesAccess && hasOverlayPermission) {
                    val intent =
                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.data = Uri.parse("package:$packageName")
                    startActivityForResult(intent, REQUEST_PERMISSION)
                } else if (hasAllFilesAccess && !hasOverlayPermission) {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:$packageName")
                    startActivityForResult(intent, REQUEST_PERMISSION)
                } else {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:$packageName")
                    // When both are missing, all-files access is attempted first inside try so a
                    // launch failure only sets isFileManageException. The overlay screen below is
                    // then started whatever happened.
                    try {
                        val allFilesIntent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        allFilesIntent.data = Uri.parse("package:$packageName")
                        startActivityForResult(allFilesIntent, REQUEST_PERMISSION)
                        isFileManageException = false
                    } catch (e: Exception) {
                        isFileManageException = true
                    }
                    startActivityForResult(intent, REQUEST_PERMISSION)
                }
            }
        } else {
            if (
                !checkSelfPermissionCompat(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) || !checkSelfPermissionCompat(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                isRequestPermission = true
                requestPermissionsCompat(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            }
        }

        // Runs after every branch above, so the usage-access settings screen can be launched on
        // top of a storage or overlay screen in the same click.
        val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), packageName
        )
        if (mode != AppOpsManager.MODE_ALLOWED) {
            startActivityForResult(
                Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                REQUEST_PERMISSION
            )
        }
    }

    /**
     * True only when the permission is currently granted to this app.
     */
    private fun checkSelfPermissionCompat(permission: String) =
        ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    private fun requestPermissionsCompat(permissionArray: Array<String>) {
        // The outcome comes back through onRequestPermissionsResult with REQUEST_PERMISSION.
        ActivityCompat.requestPermissions(this, permissionArray, REQUEST_PERMISSION)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Cleared before the request-code check, so a result with any other code also leaves the
        // list empty.
        grantedPermissions.clear()
        if (requestCode == REQUEST_PERMISSION) {
            for ((index, permission) in permissions.withIndex()) {
                // grantResults is read at the same index as permissions, so the two arrays are
                // assumed to be the same length.
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    // An explanation is shown only when the system says no rationale should be
                    // shown for a denied permission. A denied permission that still qualifies for
                    // a rationale gets no dialog here.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this@MainActivity, permission
                        )
                    ) {
                        // Permissions outside these five are denied silently, without a dialog.
                        when (permission) {
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                                showExplanation(
                                    "Anda tidak memberikan izin akses <b>Manage External Storage</b>",
                                    permission,
                                    requestCode
                                )
                            }

                            Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                                showExplanation(
                                    "Anda tidak memberikan izin akses <b>System Alert Window</b>",
                                    permission,
                                    requestCode
                                )
                            }

                            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                                showExplanation(
                                    "Anda tidak memberikan izin akses <b>Read External Storage</b>",
                                    permission,
                                    requestCode
                                )
                            }

                            Manifest.permission.PACKAGE_USAGE_STATS -> {
                                showExplanation(
                                    "Anda tidak memberikan izin akses <b>Usage Stats</b>",
                                    permission,
                                    requestCode
                                )
                            }

                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                                showExplanation(
                                    "Anda tidak memberikan izin akses <b>Write External Storage</b>",
                                    permission,
                                    requestCode
                                )
                            }
                        }
                    }
                } else {
                    // Only granted permissions are recorded in grantedPermissions.
                    grantedPermissions.add(true)
                }
            }

            if (grantedPermissions.isEmpty()) {
            }
        }
    }

    /**
     * Shows a warning dialog with an HTML message. On API 30+ its OK button opens the settings
     * screen matching the permission, which feeds back into onActivityResult. Below API 30, OK
     * only closes the dialog.
     */
    private fun showExplanation(
        message: String,
        permission: String,
        permissionRequestCode: Int
    ) {
        val builder = AlertDialog.Builder(this)

        // FROM_HTML_MODE_LEGACY needs API 24; older versions use the single-argument form, which
        // is deprecated from that level on.
        val htmlMessage: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(message)
        }

        builder.setTitle("PERINGATAN")
            .setMessage(htmlMessage)
            .setPositiveButton("OK") { _, _ ->
                if (permissionRequestCode == REQUEST_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        // READ and WRITE external storage map to the same all-files-access screen
                        // as MANAGE_EXTERNAL_STORAGE. An unknown permission gives null and nothing
                        // is launched.
                        val intentMap: Intent? = when (permission) {
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE -> Intent(
                                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                            )
                            Manifest.permission.SYSTEM_ALERT_WINDOW -> Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                            )
                            Manifest.permission.READ_EXTERNAL_STORAGE -> Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            Manifest.permission.PACKAGE_USAGE_STATS -> Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                            Manifest.permission.WRITE_EXTERNAL_STORAGE -> Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            else -> null
                        }
                        // Every mapped screen is aimed at this package through a package: URI.
                        // This includes usage-access settings.
                        intentMap?.apply {
                            data = Uri.parse("package:$packageName")
                            startActivityForResult(this, REQUEST_PERMISSION)
                        }
                    } catch (e: Exception) {
                        // If building or launching the specific screen throws, the app's general
                        // details screen is opened instead, with the same request code.
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        )
                        intent.data = Uri.parse("package:$packageName")
                        startActivityForResult(intent, REQUEST_PERMISSION)
                    }
                }
            }.show()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        if (requestCode == REQUEST_PERMISSION) pendingPermissionScreens++
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PERMISSION && --pendingPermissionScreens <= 0) {
            pendingPermissionScreens = 0
            // Check if the permission was granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // After a failed all-files launch, the details screen is opened instead of
                // checking storage. The flag is cleared first so that the next return goes through
                // the normal checks.
                if (isFileManageException) {
                    isFileManageException = false
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:$packageName")
                    startActivityForResult(intent, REQUEST_PERMISSION)
                } else {
                    // Uses the same isExternalStorageManager test as checkPermissionResult, so the
                    // dialog's OK leads back to the all-files screen.
                    if (!Environment.isExternalStorageManager()) {
                        // File Manage permission has not been granted
                        Toast.makeText(this, "Permission denied to manage app files access", Toast.LENGTH_SHORT).show()
                        showExplanation(
                            "Anda tidak memberikan izin akses <b>Manage External Storage</b>",
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                            requestCode
                        )
                    }
                }
            }

            // Check if the permission was granted
            if (!Settings.canDrawOverlays(this)) {
                // Overlay permission has not been granted
                Toast.makeText(this, "Overlay permission belum diberikan", Toast.LENGTH_SHORT).show()
                // This overlay check is outside the API 30 test, so it runs after the last
                // REQUEST_PERMISSION result on any API level.
                showExplanation(
                    "Anda tidak memberikan izin akses <b>System Alert Window</b>",
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    requestCode
                )
            }

            // Check if the permission was granted
            val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
            // Same AppOps lookup as in checkPermissionResult; checkOpNoThrow reports a mode
            // instead of throwing when the check fails.
            val mode = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), packageName
            )
            if (mode != AppOpsManager.MODE_ALLOWED) {
                // Usage access permission has not been granted
                Toast.makeText(this, "Usage access belum diberikan", Toast.LENGTH_SHORT).show()
                // On API 30+ the OK button opens usage-access settings; below that it only closes
                // the dialog.
                showExplanation(
                    "Anda tidak memberikan izin akses <b>Usage Stats</b>",
                    Manifest.permission.PACKAGE_USAGE_STATS,
                    requestCode
                )
            }
        }
    }
}
