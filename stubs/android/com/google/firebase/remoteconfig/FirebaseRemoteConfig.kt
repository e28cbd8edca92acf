// Stand-in for Firebase Remote Config (not served): fetches a JSON object of key -> string values
// from the address in the JVM system property "pzone.remoteConfigUrl" and activates it.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()

    @Volatile
    private var activated: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        // The stored settings are never read, so the minimum fetch interval never throttles
        // fetches here, unlike Firebase.
        configSettings = settings
        return Tasks.forResult(null)
    }

    /** Fetches on a background thread; listeners run on the main thread (the Task API's default). */
    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        executor.execute {
            try {
                val address = System.getProperty(URL_PROPERTY)?.trim().orEmpty()
                check(address.isNotEmpty()) { "Remote config address not set" }
                activated = parse(download(address))
                // This is always true on success, whereas Firebase gives true only when newly
                // fetched values were activated.
                source.setResult(true)
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    fun getString(key: String): String = activated[key].orEmpty()

    private fun download(address: String): String {
        val connection = URL(address).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.requestMethod = "GET"
            val code = connection.responseCode
            if (code != HttpURLConnection.HTTP_OK) throw IOException("Remote config fetch failed: HTTP $code from $address")
            return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally {
            connection.disconnect()
        }
    }

    private fun parse(body: String): Map<String, String> {
        val root = JsonParser.parseString(body)
        require(root.isJsonObject) { "Remote config is not a JSON object" }
        return root.asJsonObject.entrySet().associate { (key, value) ->
            require(value.isJsonPrimitive) { "Remote config value for \"$key\" is not a string" }
            key to value.asString
        }
    }

    companion object {
        private const val URL_PROPERTY = "pzone.remoteConfigUrl"
        private const val TIMEOUT_MS = 10_000

        private val executor: Executor = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "remote-config-fetch").apply { isDaemon = true }
        }
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
