/*
 * Opens each information dialog from home and compares its rows with the provider that fills it.
 * rowsOf taps the button, checks the title, reads each row as its first and third strings, then
 * closes the dialog. texts flattens a view tree into its TextView strings, depth first. The device
 * and Android rows must equal the providers' entries in order. The general-information check
 * registers two permission infos first and then looks up rows by title.
 */
package com.tornerex.pzone

import android.Manifest.permission.INTERNET
import android.Manifest.permission.READ_PHONE_STATE
import android.content.pm.PermissionInfo
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tornerex.pzone.presentation.ui.home.MainActivity
import com.tornerex.pzone.utils.DeviceHardwareInfo
import com.tornerex.pzone.utils.SystemInfoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class InformationDialogsTest : AppTestBase() {

    /** Taps the button, checks the title, reads the rows (title to value), then closes with the close icon. */
    private fun rowsOf(button: (MainActivity) -> View, containerId: Int, title: String): List<Pair<String, String>> {
        val home = launchHome()
        button(home).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The title is looked for among every text in the decor view, so its position in the
        // layout does not matter.
        assertTrue(title in texts(dialog.window!!.decorView))
        val container = dialog.requireViewById<LinearLayout>(containerId)
        // Each row's strings are flattened; index 0 is taken as the title and index 2 as the
        // value, and the string at index 1 is skipped.
        val rows = (0 until container.childCount).map { texts(container.getChildAt(it)).let { row -> row[0] to row[2] } }
        dialog.requireViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
        return rows
    }

    /**
     * Visits children in index order. Button and EditText count, because they are TextViews, and
     * other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun deviceInformationShowsOneRowPerHardwareEntry() {
        val rows = rowsOf({ it.binding.mbDeviceInformation }, R.id.ll_device_information, "Device Information")
        // toList of a map yields its pairs in iteration order, so the row order must match the
        // provider's order.
        assertEquals(DeviceHardwareInfo.getAllHardwareInfo(RuntimeEnvironment.getApplication()).toList(), rows)
        assertTrue(rows.any { it.first.endsWith("Manufacturer") && it.second == android.os.Build.MANUFACTURER })
    }

    @Test
    fun androidInformationShowsOneRowPerSystemEntry() {
        val rows = rowsOf({ it.binding.mbAndroidInformation }, R.id.systemInfoContainer, "Android Information")
        assertEquals(SystemInfoProvider.androidInformationList(RuntimeEnvironment.getApplication()).toList(), rows)
    }

    @Test
    fun generalInformationShowsEachPermissionsSupport() {
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Registers INTERNET with normal protection and READ_PHONE_STATE as dangerous, so the
        // dialog has a level to classify each one by.
        packageManager.addPermissionInfo(PermissionInfo().apply { name = INTERNET; protectionLevel = PermissionInfo.PROTECTION_NORMAL })
        packageManager.addPermissionInfo(PermissionInfo().apply { name = READ_PHONE_STATE; protectionLevel = PermissionInfo.PROTECTION_DANGEROUS })
        val rows = rowsOf({ it.binding.mbGeneralInformation }, R.id.ll_general_information, "General Information").toMap()
        // toMap collapses duplicate titles, so expecting 20 entries also requires the titles to be
        // distinct.
        assertEquals(20, rows.size)
        assertEquals("\u2705 Supported", rows["\uD83D\uDEE1\uFE0F $INTERNET"])
        assertEquals("\u26A0\uFE0F Need Request", rows["\uD83D\uDEA8 $READ_PHONE_STATE"])
        // A permission with no registered PermissionInfo is expected to show the not-supported
        // value.
        assertEquals("\u274C Not Supported", rows["\u26D4\uFE0F android.permission.EXECUTE"])
    }
}
