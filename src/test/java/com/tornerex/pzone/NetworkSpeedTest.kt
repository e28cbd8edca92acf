/*
 * Runs the home screen's speed test and reads the dialog text once the progress bar is gone. One
 * test uses the server's configured 1,000,000-byte download; the other uses a closed local port
 * and expects a failure message.
 */
package com.tornerex.pzone

import android.view.View
import android.widget.TextView
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class NetworkSpeedTest : AppTestBase() {

    /**
     * The failure test overwrites the speed-test address in a JVM system property, so the server's
     * addresses are written back after each test.
     */
    @After
    fun restoreSettings() = server.applySettings()

    /** Taps the button and returns the dialog's text once the progress bar is gone. */
    private fun speedTestResult(): String {
        launchHome().binding.mbNetworkSpeed.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        waitUntil { dialog.requireViewById<View>(R.id.progressBar).visibility == View.GONE }
        return dialog.requireViewById<TextView>(R.id.tv_description).text.toString()
    }

    @Test
    fun showsSpeedOfTheBytesReceived() {
        val text = speedTestResult()
        // A rate with two decimals, a newline, then the byte count with thousands separators and a
        // time with two decimals.
        assertTrue(text, text.matches(Regex("\\d+\\.\\d\\d Mbps\n1,000,000 bytes in \\d+\\.\\d\\d s")))
    }

    @Test
    fun showsFailureWhenNothingAnswers() {
        // Port 0 binds a free port, and closing the socket at once leaves nothing listening there,
        // so the connection is refused.
        val port = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        System.setProperty("pzone.speedTestUrl", "http://127.0.0.1:$port/speedtest")
        val text = speedTestResult()
        assertTrue(text, text.startsWith("Speed test failed: "))
    }
}
