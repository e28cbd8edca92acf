/*
 * Tests the home screen's install button for the file explorer. tapInstall launches home, taps the
 * button and waits until a success or an error toast appears. One test then checks the saved APK
 * bytes and the ACTION_VIEW installer intent. The other turns on the server's esFilesApkMissing
 * flag and checks that the error toast appears and that no activity starts.
 */
package com.tornerex.pzone

import android.content.Intent
import android.os.Environment
import com.tornerex.pzone.presentation.ui.home.MainActivity
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

class InstallFileExplorerTest : AppTestBase() {

    /** As on a device, the public Download folder lies in external storage, where the FileProvider path points. */
    @Before
    fun downloadsInExternalStorage() = ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())

    /**
     * The flag is reset after every test, so a later test is served the APK again instead of a
     * 404.
     */
    @After
    fun serveApkAgain() {
        server.esFilesApkMissing = false
    }

    private fun tapInstall(): MainActivity = launchHome().also {
        it.binding.mbInstallFileExplorer.performClick()
        // Either toast ends the wait; each test then asserts which one it expects.
        waitUntil { latestCustomToastText() in setOf("Update Done", "Error: Try Again") }
        // The most recent dialog must no longer be showing once either toast has appeared.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun downloadsEsFilesAndStartsInstaller() {
        val home = tapInstall()
        assertEquals("Update Done", latestCustomToastText())
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The saved file must match the served bytes exactly, at the path under Download that the
        // content URI below also names.
        assertArrayEquals(server.apkBytes, File(downloads, "TornerexConfig/UPDATE/EsFiles.apk").readBytes())
        val install = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // After the provider authority and the downloads segment, the URI repeats the file's path
        // under Download, which the @Before setup places in external storage.
        assertEquals("content://com.tornerex.pzone.provider/downloads/TornerexConfig/UPDATE/EsFiles.apk", install.data.toString())
    }

    @Test
    fun missingApkShowsErrorAndStartsNothing() {
        server.esFilesApkMissing = true
        val home = tapInstall()
        assertEquals("Error: Try Again", latestCustomToastText())
        // Null means no activity was started, so no installer was launched.
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
