// Stand-in for Firebase Crashlytics (not served): one shared instance that only keeps the collection flag.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    @Volatile
    private var isCrashlyticsCollectionEnabled: Boolean = false

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
