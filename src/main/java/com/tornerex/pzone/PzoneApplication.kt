/*
 * Runs once when the app process starts: the Hilt-generated base class runs first, then the
 * instance is published as the static context and Firebase is set up. Publishing comes first, so
 * code run during setup, or later through the static reference, finds the context already set.
 */
package com.tornerex.pzone

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class PzoneApplication: Hilt_PzoneApplication() {

	override fun onCreate() {
		super.onCreate()
		context = this
		setupFirebase()
	}

	/**
	 * init firebase: Crashlytics, Remote config
	 */
	private fun setupFirebase(){
		FirebaseApp.initializeApp(applicationContext)
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
		val configSettings = FirebaseRemoteConfigSettings.Builder()
			.setMinimumFetchIntervalInSeconds(3600)
			.build()
		val remoteConfig = FirebaseRemoteConfig.getInstance()
		// The one-hour minimum means cached remote config values are reused until 3600 seconds
		// have passed since the last fetch.
		remoteConfig.setConfigSettingsAsync(configSettings)
	}

	companion object {
		lateinit var context: PzoneApplication
			private set
	}
}
