/*
 * Shows the app's name, its version name as the package manager reports it, the about text and the
 * maintainer; the back icon closes the screen.
 */
package com.tornerex.pzone.presentation.ui.about

import com.tornerex.pzone.R
import com.tornerex.pzone.base.BaseActivity
import com.tornerex.pzone.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun getViewBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        @Suppress("DEPRECATION")
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        binding.appVersion.text = getString(R.string.label_version, versionName)
    }
}
