/*
 * Reads a JSON value named remote_version from Firebase Remote Config and acts on it: it offers
 * the app's newest APK, downloads a second APK, or saves an access code. Each public method starts
 * its own fetchAndActivate and does its work in the completion listener, so results arrive later
 * and nothing is returned to the caller. The private getters parse the same JSON again on every
 * call through getRemoteVersion. Downloads go through DownloadApk with the caller's Activity,
 * while the package lookup and the toast use the constructor's Context.
 */
package com.tornerex.pzone.utils.appupdate

import android.app.Activity
import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.tornerex.pzone.data.local.preferences.PzonePreferences
import com.tornerex.pzone.utils.LogUtils
import com.tornerex.pzone.utils.appupdate.model.RemoteVersion
import com.tornerex.pzone.utils.toast.ToastCustom
import com.tornerex.pzone.utils.toast.ToastType

class VersionChecker(private val context: Context) {

    /**
     * Firebase.remoteConfig is the default shared instance, so values activated here are the same
     * ones other code reads from it.
     */
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    // Fungsi untuk mengecek versi dan update
    fun checkForUpdates(activity: Activity) {
        remoteConfig.fetchAndActivate()
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {

                    getRemoteVersion()

                    // The remote versionName is compared with the versionName in the installed
                    // package's own manifest.
                    val latestVersion = getVersionName()
                    val currentAppVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName


                    LogUtils.d("latestVersion: ${Gson().toJson(latestVersion)}")
                    LogUtils.d("currentAppVersion: ${Gson().toJson(currentAppVersion)}")


                    // Both are compared as plain strings: remote "1.4" against installed "1.3"
                    // differs and leads to the download branch, as does any other difference in
                    // text; only an exact match shows the up-to-date toast.
                    if (latestVersion != currentAppVersion) {
                        // Update tersedia
                        if (getUrlApp().isNotEmpty()) {
                            // A download starts only when latestApkUrl is non-empty, so an empty
                            // URL with a differing version shows nothing. The file name is a fixed
                            // prefix plus the remote versionName; for example, versionName "2.0"
                            // gives a name ending in "2.0".
                            DownloadApk(activity).startDownloadingApk(
                                getUrlApp(),
                                "TornerexPlayer${getVersionName()}"
                            )
                        }
                    } else {
                        // Aplikasi sudah update
                        ToastCustom.showCustomToast(
                            context,
                            ToastType.TOAST_SUCCESS_DEFAULT.string,
                            "Apps Already Up to Date"
                        )
                    }
                } else {
                    // Logika jika proses gagal
                    LogUtils.d("checkFirebaseData: failure")
                }
            }
    }

    // Fungsi untuk mengunduh ES File Explorer
    fun checkForEsFilesExplorer(activity: Activity) {
        remoteConfig.fetchAndActivate()
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {

                    getRemoteVersion()

                    val urlAppExplorer = getUrlAppESFiles()
                    // apkEsFiles is handed to DownloadApk as it is, under a fixed file name.
                    DownloadApk(activity).startDownloadingApk(
                        urlAppExplorer,
                        "EsFiles"
                    )
                } else {
                    // Logika jika proses gagal
                    LogUtils.d("checkFirebaseData: failure")
                }
            }
    }

    // Fungsi untuk mengambil dan menyimpan kode akses
    fun fetchCodeAccess() {
        // Needs no Activity because it only stores a value and downloads nothing.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {

                    val codeAccess = getCodeAccess()
                    // AccessLicenceDialog reads this stored code in its onCreate, so the fetch
                    // must complete before that dialog is created for the new code to apply. If
                    // the JSON has no codeAccess key, the data class default is stored.
                    PzonePreferences().codeAccessLicence = codeAccess
                    // Logs only whether the code is empty and never the code itself; the second
                    // line reads it back through a new PzonePreferences instance.
                    LogUtils.d("CheckCodeAccess","Code : ${if (codeAccess.isEmpty()) "empty" else "received"}")
                    LogUtils.d("CheckCodeAccess","Code pred: ${if (PzonePreferences().codeAccessLicence.isNullOrEmpty()) "empty" else "stored"}")

                } else {
                    // Logika jika proses gagal
                    LogUtils.d("checkFirebaseData: failure")
                }
            }
    }

    /**
     * Gson maps JSON keys to RemoteVersion properties by name, and keys missing from the JSON
     * leave the data class defaults in place.
     */
    private fun getRemoteVersion(): RemoteVersion {
        val jsonString = remoteConfig.getString("remote_version")
        return Gson().fromJson(jsonString, RemoteVersion::class.java)
    }

    private fun getVersionName(): String {
        return getRemoteVersion().versionName
    }

    private fun getVersionCode(): Int {
        return getRemoteVersion().versionCode
    }

    private fun getUrlApp(): String {
        return getRemoteVersion().latestApkUrl
    }

    private fun getUrlAppESFiles(): String {
        return getRemoteVersion().apkEsFiles
    }

    private fun getCodeAccess(): String {
        return getRemoteVersion().codeAccess
    }
}
