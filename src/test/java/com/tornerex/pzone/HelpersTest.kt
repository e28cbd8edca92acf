/*
 * Checks three helpers: the Content-Disposition header of a multipart file part, rupiah formatting
 * of null without the currency symbol, and the link that openWhatsapp builds.
 */
package com.tornerex.pzone

import android.content.Intent
import com.tornerex.pzone.utils.MultiPartUtils
import com.tornerex.pzone.utils.ext.openWhatsapp
import com.tornerex.pzone.utils.ext.toRupiahFormat
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HelpersTest : AppTestBase() {

    @Test
    fun createFormDataBuildsANamedFilePart() {
        // The part must carry both the form field name and the file name in its disposition
        // header.
        val part = MultiPartUtils.createFormData("picture", "photo.png", "bytes".toRequestBody())
        val disposition = part.headers?.get("Content-Disposition").orEmpty()
        assertTrue(disposition, disposition.contains("name=\"picture\"") && disposition.contains("filename=\"photo.png\""))
    }

    @Test
    fun rupiahOfNullWithoutSymbolIsEmpty() {
        // Casting null to Number? selects the extension on the nullable receiver.
        assertEquals("", (null as Number?).toRupiahFormat(useCurrencySymbol = false))
    }

    @Test
    fun whatsappLinkCarriesTheWholeMessage() {
        val home = launchHome()
        home.openWhatsapp("0812", text = "Lisensi & kode #1")
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The leading 0 is replaced with 62, so "0812" becomes "62812".
        assertEquals("62812", intent.data?.getQueryParameter("phone"))
        // getQueryParameter decodes the value, so getting back the ampersand and the # intact
        // shows the text was encoded and did not cut the query short.
        assertEquals("Lisensi & kode #1", intent.data?.getQueryParameter("text"))
    }
}
