/*
 * Checks that the home screen's about button starts AboutActivity. It then checks the title, the
 * version line, the about text and the maintainer line shown there, and that the back icon
 * finishes the screen.
 */
package com.tornerex.pzone

import com.tornerex.pzone.presentation.ui.about.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AboutTest : AppTestBase() {

    @Test
    fun aboutShowsAppVersionAndMaintainerThenCloses() {
        val home = launchHome()
        home.binding.mbAbout.performClick()
        // The shadow records the intent instead of launching it, so the test builds AboutActivity
        // from that same intent.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, intent.component?.className)

        val about = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        val b = about.binding
        assertEquals("P-Zone by Tornerex", b.appTitle.text.toString())
        // The version name comes from the test build's package info and is formatted through
        // label_version.
        assertEquals("Version 2.0", b.appVersion.text.toString())
        assertEquals(about.getString(R.string.label_about_tornerex), b.aboutText.text.toString())
        assertEquals("Tornerex Team", b.maintainer.text.toString())
        b.ivBack.performClick()
        assertTrue(about.isFinishing)
    }
}
