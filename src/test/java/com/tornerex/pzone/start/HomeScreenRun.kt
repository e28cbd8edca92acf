/*
 * Starts the app as a launcher does, from SplashActivity, lets the splash pass, prints what the
 * home screen shows and writes a screenshot of it to target/home-screen.png.
 */
package com.tornerex.pzone.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tornerex.pzone.presentation.ui.home.MainActivity
import com.tornerex.pzone.presentation.ui.splash.SplashActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes draw produce real pixels; xhdpi is 2x density, so the 360x640 dp
 * screen is 720x1280 pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeScreenRun {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Two seconds of main-looper time let the splash's pending work run; the intent it started
        // then builds MainActivity, so home gets the same extras.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        // One more second lets work posted by home settle before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

        println("== Home screen ==")
        printTexts(home.window.decorView)

        val root = home.window.decorView
        // setup has laid out the decor view, so its width and height give the bitmap's size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/home-screen.png")
        // The target folder must already exist relative to the working directory, because
        // outputStream does not create parent folders; quality 100 has no effect on lossless PNG.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    /** Visible texts in screen order; the highlighted weekday (white) is marked with brackets. */
    private fun printTexts(view: View) {
        // A view that is invisible or gone hides its whole subtree, so the recursion stops here.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) {
            val text = view.text.toString()
            // For example, a white "Mon" prints as [Mon], while a white four-letter label prints
            // plainly.
            println(if (text.length <= 3 && view.currentTextColor == Color.WHITE) "[$text]" else text)
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
