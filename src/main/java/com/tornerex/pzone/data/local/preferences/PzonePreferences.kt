/*
 * Stores the licence access code in private app preferences. It reads the application context at
 * construction, so it can only be created after the application's onCreate has run.
 */
package com.tornerex.pzone.data.local.preferences

import android.content.Context
import android.content.SharedPreferences
import com.tornerex.pzone.PzoneApplication
import com.tornerex.pzone.utils.ext.orNull

class PzonePreferences {
	private val pref: SharedPreferences = PzoneApplication.context.getSharedPreferences(PREF_SECRET_NAME, Context.MODE_PRIVATE)
	private val editor: SharedPreferences.Editor

	init {
		editor = pref.edit()
	}

	/**
	 * With no stored value the getter returns the default given to getString; setting writes
	 * through apply, which saves to disk asynchronously.
	 */
	var codeAccessLicence: String
		get() = pref.getString(KEY_CODE_ACCESS, "1511").orNull()
		set(value) {
			editor.putString(KEY_CODE_ACCESS, value)
			editor.apply()
		}

	companion object {
		const val PREF_SECRET_NAME = "PZONE_DATABASE_SECRET"

		const val KEY_CODE_ACCESS = "KEY_CODE_ACCESS"

	}
}
