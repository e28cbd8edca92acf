/*
 * Exercises the licence flow. It covers the access-code dialog opened from home, field validation
 * and the multipart request on the convert screen, and the progress dialog's show and hide
 * counting. It also checks that back asks for confirmation before closing. The request and message
 * lists live on a server shared by all tests, so the processing test records their sizes first and
 * compares against those.
 */
package com.tornerex.pzone

import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.tornerex.pzone.presentation.ui.licence.ConvertLicenceActivity
import com.tornerex.pzone.utils.dialog.AccessLicenceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

class ConvertLicenceTest : AppTestBase() {

    @Test
    fun accessDialogRejectsEmptyAndWrongCode() {
        val home = launchHome()
        home.binding.mbConvertLicence.performClick()
        val access = ShadowDialog.getLatestDialog() as AccessLicenceDialog
        val code = access.findViewById<TextInputLayout>(R.id.til_code)!!
        access.findViewById<TextView>(R.id.mb_submit)!!.performClick()
        // Submitting with an empty code puts the error on the text-input layout and does not close
        // the dialog.
        assertEquals("Please input your code access valid!", code.error?.toString())

        access.findViewById<EditText>(R.id.tie_code)!!.setText("0000")
        idle(600)
        access.findViewById<TextView>(R.id.mb_submit)!!.performClick()
        val warning = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(warning.isShowing)
        // A wrong code raises an alert carrying this message. The check below shows that no screen
        // was started.
        assertEquals("Kode Akses yang anda masukan salah!", warning.findViewById<TextView>(R.id.tv_description)!!.text.toString())
        idle()
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun processValidatesThenReportsThePortalRefusal() {
        val activity = Robolectric.buildActivity(ConvertLicenceActivity::class.java).setup().get()
        idle(1_000)
        val b = activity.binding
        // Baselines taken before acting, because earlier tests may already have added entries.
        val before = server.licenceRequests.size
        val reports = server.telegramMessages.size
        b.btnProcess.performClick()
        idle()
        assertEquals("Please input licence valid!", b.tilLicence.error?.toString())
        assertEquals("Please input email valid!", b.tilEmail.error?.toString())
        // Failed validation shows no dialog, so no request is started.
        assertNull(ShadowDialog.getLatestDialog())

        b.tieLicence.setText("LIC-1234-ABCD")
        b.tieEmail.setText("user@example.com")
        b.tieNotes.setText("please convert")
        idle(600)
        b.btnProcess.performClick()
        // Right after a valid click, the newest dialog is the progress dialog.
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        // Runs the looper while background work finishes, until a new report message has arrived.
        // The request, toast and dialog checks below rely on that point having been reached.
        waitUntil { server.telegramMessages.size > reports }

        assertEquals(before + 1, server.licenceRequests.size)
        val request = server.licenceRequests.last()
        // The request must go to this path as multipart form data that carries the license, email
        // and note parts and their values.
        assertEquals("/lic7/license/chmod7", request.path)
        assertTrue(request.contentType.orEmpty().startsWith("multipart/form-data"))
        listOf("name=\"license\"", "name=\"email\"", "name=\"note\"", "LIC-1234-ABCD", "user@example.com", "please convert")
            .forEach { assertTrue(it, request.body.contains(it)) }
        assertFalse(progress.isShowing)
        // A refusal from the portal ends with the progress dialog gone, this toast, and a report
        // that names both the email and the licence.
        assertEquals("Licence rejected by the portal", latestCustomToastText())
        val report = server.telegramMessages.last().second
        assertTrue(report, report.startsWith("Gagal Konversi Lisensi"))
        assertTrue(report, report.contains("user@example.com") && report.contains("LIC-1234-ABCD"))
    }

    @Test
    fun overlappingLoadsLeaveNoProgressDialogBehind() {
        val activity = Robolectric.buildActivity(ConvertLicenceActivity::class.java).setup().get()
        // Two shows followed by one hide must leave nothing on screen. So a second show must not
        // leave behind a dialog from the first one.
        activity.showProgressLoading()
        activity.showProgressLoading()
        activity.hideProgressLoading()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun backAsksBeforeClosing() {
        val activity = Robolectric.buildActivity(ConvertLicenceActivity::class.java).setup().get()
        activity.binding.ivBack.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Apakah Anda yakin ingin membatalkan?", shadowOf(dialog).message.toString())
        assertFalse(activity.isFinishing)
        // The positive button confirms the cancel, and only then does the screen finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
