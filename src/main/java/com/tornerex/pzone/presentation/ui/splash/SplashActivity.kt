/*
 * Shows a full-screen splash for two seconds and then hands over to MainActivity. setupViews
 * starts a coroutine tied to the activity's lifecycle. That coroutine waits, opens the next screen
 * and finishes this one. Separately, onWindowFocusChanged hides the status and navigation bars
 * each time the window gains focus, picking the inset API by platform level.
 */
package com.tornerex.pzone.presentation.ui.splash

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.lifecycle.lifecycleScope
import com.tornerex.pzone.base.BaseActivity
import com.tornerex.pzone.databinding.ActivitySplashBinding
import com.tornerex.pzone.presentation.ui.home.MainActivity
import com.tornerex.pzone.utils.ext.openActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // actionBar is null when the theme has no action bar, and the safe call then does nothing.
        actionBar?.hide()

        lifecycleScope.launch {
            // lifecycleScope is cancelled when the activity is destroyed, so leaving before the
            // 2000 ms pass means the main screen is never opened from here.
            delay(2000)

            // Loading completed, open the main activity
            openActivity(this@SplashActivity, MainActivity::class.java)

            // Finish the splash activity
            finish()
        }
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Hide status and navigation bars
        if (hasFocus) {
            // Bars hidden this way can come back after a swipe or a dialog, and hiding them again
            // on every focus gain restores full screen.
            hideSystemUIAndNavigation(this@SplashActivity)
        }
    }

    private fun hideSystemUIAndNavigation(activity: Activity) {
        // On API 30 and later the insets controller is read from the decor view.
        val decorView = activity.window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The decor view's controller can be null, and then nothing is hidden.
            decorView.windowInsetsController?.let { insetController ->
                insetController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // A swipe from an edge shows the bars briefly over the content, and they hide
                // again by themselves.
                insetController.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Below API 30 the deprecated flags lay content out behind both bars and hide them,
            // and the sticky flag lets a swipe show them only transiently.
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }
}
