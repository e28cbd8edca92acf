/*
 * Tests the home screen's check-permission button against three special grants: all-files access,
 * drawing over other apps and usage stats. grantAll sets all three through shadows, and tapCheck
 * launches home and taps the button. started drains every activity launched for result and
 * requires REQUEST_PERMISSION on each. The cases are: nothing granted opens the three settings
 * screens; refusing them gives a toast and a warning per screen, whose positive button reopens it;
 * everything granted opens nothing.
 */
package com.tornerex.pzone

import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import com.tornerex.pzone.presentation.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

class CheckPermissionTest : AppTestBase() {
    /**
     * The package URI that the screens naming this app are expected to carry.
     */
    private val pkg = Uri.parse("package:com.tornerex.pzone")
    /**
     * The order in which the settings screens are expected to start.
     */
    private val screens = listOf(
        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
        Settings.ACTION_USAGE_ACCESS_SETTINGS,
    )

    /** Environment.isExternalStorageManager() reads the app-op (for the primary external dir a device has). */
    private fun grantAll(allowed: Boolean) {
        ShadowEnvironment.addExternalDir("emulated/0")
        val app = RuntimeEnvironment.getApplication()
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        val mode = if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED
        appOps.setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, mode)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)
        // Overlay access is read from Settings.canDrawOverlays, not from an app-op, so it is set
        // through the settings shadow.
        ShadowSettings.setCanDrawOverlays(allowed)
    }

    /** The screens started for result, oldest first (the shadow hands out the newest first). */
    private fun started(home: MainActivity): List<Intent> =
        generateSequence { shadowOf(home).nextStartedActivityForResult }
            .onEach { assertEquals(MainActivity.REQUEST_PERMISSION, it.requestCode) }.map { it.intent }.toList().asReversed()

    private fun tapCheck(): MainActivity = launchHome().also { it.binding.mbCheckPermission.performClick() }

    @Test
    fun tapWithNothingGrantedOpensTheThreeSettingsScreens() {
        grantAll(false)
        val intents = started(tapCheck())
        assertEquals(screens, intents.map { it.action })
        // On the first tap, the usage-access screen opens without data, and the other two open
        // with the package URI.
        assertEquals(listOf(pkg, pkg, null), intents.map { it.data })
    }

    @Test
    fun returningWithNothingGrantedWarnsOnceAndOkReopensEachScreen() {
        grantAll(false)
        val home = tapCheck()
        // Each screen reports a cancelled result, newest first, as if the user came back without
        // granting.
        started(home).asReversed().forEach { shadowOf(home).receiveResult(it, Activity.RESULT_CANCELED, null) }
        idle()
        // Each of the three refusals shows its own toast.
        listOf("Permission denied to manage app files access", "Overlay permission belum diberikan", "Usage access belum diberikan")
            .forEach { assertTrue(it, ShadowToast.showedToast(it)) }
        val warnings = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        assertEquals(listOf("PERINGATAN", "PERINGATAN", "PERINGATAN"), warnings.map { shadowOf(it).title.toString() })
        // Pressing the positive button on every warning is what starts the screens counted below.
        warnings.forEach { it.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
        val reopened = started(home)
        assertEquals(screens, reopened.map { it.action })
        // Unlike the first tap, the reopened usage-access screen also carries the package URI.
        assertEquals(listOf(pkg, pkg, pkg), reopened.map { it.data })
    }

    @Test
    fun tapWithEverythingGrantedOpensNothing() {
        grantAll(true)
        // With every grant in place, no screen is started at all.
        assertEquals(emptyList<Intent>(), started(tapCheck()))
    }
}
