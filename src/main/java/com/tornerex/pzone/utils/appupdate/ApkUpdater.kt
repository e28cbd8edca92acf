/*
 * Downloads an APK over HTTP into a TornerexConfig/UPDATE folder under the public Downloads
 * directory while a non-cancelable progress dialog is shown, then hands the file to the system
 * package installer. start drives the flow: the download runs on the IO dispatcher in the
 * activity's lifecycleScope, and progress and the final result are posted back to the UI thread.
 * On Android 8.0+, if the app may not install unknown apps, the path is kept in pendingApkPath and
 * the settings screen is opened instead. The host activity must forward its onActivityResult to
 * this class so the install can resume after the user returns.
 */
package com.tornerex.pzone.utils.appupdate

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.tornerex.pzone.R
import com.tornerex.pzone.utils.toast.ToastCustom
import com.tornerex.pzone.utils.toast.ToastType
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ApkUpdater(private val activity: ComponentActivity) {

    companion object {
        /**
         * Request code used to recognise the return from the unknown-app-sources settings screen
         * in onActivityResult.
         */
        private const val REQ_INSTALL_PERMISSION = 1234
    }

    // keep path to install after permission grant
    private var pendingApkPath: String? = null

    /**
     * Start download and then install.
     * @param downloadUrl direct APK url
     * @param title app name (for the dialog title and the file name)
     */
    fun start(downloadUrl: String, title: String = "NewVersion") {
        // Inflated without a parent because the dialog attaches the view itself through setView.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress_download, null)
        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar)

        val dialog = AlertDialog.Builder(activity)
            .setTitle("Downloading $title…")
            .setView(dialogView)
            .setCancelable(false)
            .create()
        dialog.show()

        // Network and file work block, so they run off the main thread; the dialog and toast may
        // only be touched on the UI thread, hence the runOnUiThread calls.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The progress callback is invoked on the IO thread, so each update is posted to the
            // UI thread before the bar is changed.
            val apkFile = downloadFile(downloadUrl, title) { progress ->
                activity.runOnUiThread { progressBar.progress = progress }
            }

            activity.runOnUiThread {
                dialog.dismiss()
                if (apkFile != null) {
                    // Stored before tryInstall so that, if the permission screen is opened
                    // instead, onActivityResult can still find the downloaded file.
                    pendingApkPath = apkFile.absolutePath
                    tryInstall(pendingApkPath!!)
                } else {
                    ToastCustom.showCustomToast(
                        activity,
                        ToastType.TOAST_ERROR_DEFAULT.string,
                        "Error: Try Again"
                    )
                }
            }
        }
    }

    private fun tryInstall(apkPath: String) {
        // If Android 8.0+ and app hasn't permission to install, request it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !activity.packageManager.canRequestPackageInstalls()
        ) {
            val intent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:${activity.packageName}")
            )
            // The result comes back to the activity's own onActivityResult, which has to call this
            // class's onActivityResult.
            activity.startActivityForResult(intent, REQ_INSTALL_PERMISSION)
            return
        }
        doInstall(apkPath)
    }

    /**
     * Call this from your Activity's onActivityResult()
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_INSTALL_PERMISSION) {
            // Permission is checked again rather than trusting resultCode, because the user can
            // leave the settings screen without granting it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                activity.packageManager.canRequestPackageInstalls()
            ) {
                // Does nothing if this instance has not finished a download yet.
                pendingApkPath?.let { doInstall(it) }
            } else {
                ToastCustom.showCustomToast(
                    activity,
                    ToastType.TOAST_ERROR_DEFAULT.string,
                    "Cannot install without permission"
                )
            }
        }
    }

    private fun doInstall(apkPath: String) {
        val apkFile = File(apkPath)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.provider",
                apkFile
            )
        } else {
            Uri.fromFile(apkFile)
        }

        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // NEW_TASK is needed to start an activity outside a task; the grant flag lets the
            // installer read the content URI.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            activity.startActivity(this)
        }
    }

    private suspend fun downloadFile(
        urlString: String,
        fileName: String,
        onProgress: (Int) -> Unit
    ): File? {
        var conn: HttpURLConnection? = null
        return try {
            // File(parent, child) joins the two, so the leading slash still places the folder
            // inside Downloads.
            val dir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "/TornerexConfig/UPDATE"
            )
            if (!dir.exists()) dir.mkdirs()

            val file = File(dir, "$fileName.apk")
            // Any earlier file with the same title is replaced, so a new download never appends to
            // old bytes.
            if (file.exists()) file.delete()
            file.createNewFile()

            val url = URL(urlString)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()

            // contentLength is -1 when the server sends no length; 0 is also turned into -1, so
            // progress reporting is skipped and the bar stays where it is.
            val fileLength = conn.contentLength.takeIf { it > 0 } ?: -1

            conn.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var downloaded = 0L
                    while (true) {
                        val bytes = input.read(buffer)
                        if (bytes == -1) break
                        output.write(buffer, 0, bytes)
                        if (fileLength > 0) {
                            downloaded += bytes
                            // Long arithmetic avoids Int overflow on large files; for example
                            // 1,048,576 of 4,194,304 bytes gives 104,857,600 / 4,194,304 = 25.
                            onProgress(((downloaded * 100) / fileLength).toInt().coerceIn(0, 100))
                        }
                    }
                    output.flush()
                }
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Runs on both success and failure, so the connection is released either way.
            conn?.disconnect()
        }
    }
}
