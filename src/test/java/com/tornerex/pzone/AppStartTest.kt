/*
 * Robolectric checks of start-up and the home screen. They cover the splash delay, the running
 * clock and the highlight on today's weekday, and that the clock stops once home is destroyed.
 * They also cover the two-press exit, the offline toast, and that the IDs pinned in public.xml
 * match the compiled R fields. Time moves only when the main looper is idled, so each delay is
 * stepped through exactly rather than waited out.
 */
package com.tornerex.pzone

import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.TextView
import com.tornerex.pzone.presentation.ui.home.MainActivity
import com.tornerex.pzone.presentation.ui.splash.SplashActivity
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

class AppStartTest : AppTestBase() {

    @Test
    fun splashOpensHomeAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 1,900 ms plus another 200 ms straddles the two-second delay: the splash is not finishing
        // at 1.9 s and is finishing at 2.1 s.
        idle(1_900)
        assertFalse(splash.isFinishing)
        idle(200)
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun homeShowsClockTodayAndFirstTip() {
        val home = launchHome()
        val clock = home.binding.icClock
        assertTrue(clock.textClock.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        val days = listOf(clock.daySun, clock.dayMon, clock.dayTue, clock.dayWed, clock.dayThu, clock.dayFri, clock.daySat)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes this
        // Sunday-first list. For example, Wednesday is 4 and picks dayWed.
        val today = days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
        // Passes only if today's label is white and every other label is not.
        days.forEach { assertEquals(it == today, it.currentTextColor == Color.WHITE) }
        assertEquals("👋 Selamat datang di aplikasi P-Zone.", home.binding.tvTitleBar.text.toString())
        assertEquals("Convert Licence", home.binding.mbConvertLicence.text.toString())
    }

    @Test
    fun clockStopsWhenHomeIsDestroyed() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1_000)
        controller.pause().stop().destroy()
        val clock = controller.get().binding.icClock.textClock
        // After destroy, the text is overwritten and three seconds pass. If anything still updated
        // the clock, the marker text would be replaced.
        clock.text = "stopped"
        idle(3_000)
        assertEquals("stopped", clock.text.toString())
    }

    @Test
    fun backPressAsksOnceThenCloses() {
        val home = launchHome()
        home.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press once again to close the app..", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // The second press comes one second after the first and must close the screen.
        idle(1_000)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun losingConnectivityShowsToast() {
        launchHome()
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports the active Wi-Fi network as disconnected, then broadcasts the connectivity
        // action so the registered receiver reads that state.
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false)
        )
        @Suppress("DEPRECATION")
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Idling runs the queued broadcast delivery on the main looper.
        idle()
        assertEquals("No internet connection", latestCustomToastText())
    }

    @Test
    fun committedIdsNameTheBuiltResources() {
        val resources = RuntimeEnvironment.getApplication().resources
        // Each match captures a type, a name and a hex ID from one public entry.
        val pins = Regex("""<public type="(\w+)" name="([\w.]+)" id="0x(\p{XDigit}+)"/>""")
            .findAll(File("src/main/res/values/public.xml").readText()).map { it.destructured }.toList()
        // Guards against the pattern silently matching nothing, which would make the loop below
        // pass vacuously.
        assertTrue(pins.size > 100)
        pins.forEach { (type, name, hex) ->
            val id = hex.toInt(16)
            // Dots in resource names become underscores in R field names, so a style named
            // Theme.App is looked up as R.style.Theme_App.
            assertEquals(id, Class.forName("com.tornerex.pzone.R\$$type").getField(name.replace('.', '_')).getInt(null))
            assertEquals("com.tornerex.pzone:$type/$name", resources.getResourceName(id))
        }
    }
}
