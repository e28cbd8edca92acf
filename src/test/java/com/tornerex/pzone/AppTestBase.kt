package com.tornerex.pzone

import android.os.Looper
import android.widget.TextView
import com.tornerex.pzone.presentation.ui.home.MainActivity
import com.tornerex.pzone.stubs.StandInServer
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Runs each test in Robolectric with the stand-in server up and the settings pointing at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    val server: StandInServer get() = sharedServer

    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)
    }

    /** Lets background threads finish while the main looper keeps running what they post. */
    fun waitUntil(timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (condition()) return
            assertTrue("condition not met in $timeoutMillis ms", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The home screen as the splash opens it, with the clock past the click debounce. */
    fun launchHome(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(1_000) }

    fun latestCustomToastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()

    companion object {
        private val sharedServer: StandInServer by lazy { StandInServer().start().also { it.applySettings() } }

        init {
            sharedServer
        }
    }
}
