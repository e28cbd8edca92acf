/*
 * Downloads an APK into TornerexConfig/UPDATE under the public Downloads directory and opens it in
 * the system installer, using an AsyncTask. DownloadTask shows an indeterminate ProgressDialog in
 * onPreExecute, streams the file in doInBackground, and feeds percentages through publishProgress
 * to onProgressUpdate. When the content length is known, the dialog then switches to a 0–100 bar.
 * onPostExecute dismisses the dialog and either launches the installer with a success toast or
 * shows an error toast. The activity is held only through a WeakReference, so the UI steps are
 * skipped once it has been collected.
 */
package com.tornerex.pzone.utils.appupdate

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil
import androidx.core.content.FileProvider
import com.tornerex.pzone.utils.toast.ToastCustom
import com.tornerex.pzone.utils.toast.ToastType
import java.io.File
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

class DownloadApk(private val activity: Activity) {

    companion object {
        private const val TORNEREX_UPDATE = "TornerexConfig/UPDATE"
    }

    fun startDownloadingApk(url: String, fileName: String = "App_Update") {
        // An invalid URL returns silently, with no dialog and no toast.
        if (!URLUtil.isValidUrl(url)) return
        // Each call creates a new one-shot task, since an AsyncTask instance can be executed only
        // once.
        DownloadTask(activity, url, fileName).execute()
    }

    private class DownloadTask(
        activity: Activity,
        private val downloadUrl: String,
        private val fileName: String
    ) : AsyncTask<Void, Int, File?>() {

        private var dialog: ProgressDialog? = null
        private val activityRef = WeakReference(activity)

        override fun onPreExecute() {
            super.onPreExecute()
            // When the activity is gone or finishing, no dialog is created; dialog stays null, and
            // the later ?. calls simply skip it.
            val activity = activityRef.get()?.takeIf { !it.isFinishing } ?: return
            dialog = ProgressDialog(activity).apply {
                setCancelable(false)
                setMessage("Downloading $fileName…")
                isIndeterminate = true
                setCanceledOnTouchOutside(false)
                show()
            }
        }

        override fun doInBackground(vararg params: Void?): File? {
            var conn: HttpURLConnection? = null
            return try {
                val dir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    TORNEREX_UPDATE
                )
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, "$fileName.apk")
                if (file.exists()) file.delete()
                file.createNewFile()

                val url = URL(downloadUrl)
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connect()

                // With an unknown length no progress is published, so the dialog stays
                // indeterminate until the download ends.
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
                                // For example, 3,000,000 bytes read of 12,000,000 gives
                                // 300,000,000 / 12,000,000 = 25; Long math keeps the product from
                                // overflowing.
                                val progress = (downloaded * 100 / fileLength).toInt()
                                publishProgress(progress)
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
                conn?.disconnect()
            }
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            // Only the first value is read because publishProgress is always called with a single
            // percentage.
            values.first()?.let { progress ->
                dialog?.apply {
                    isIndeterminate = false
                    max = 100
                    setProgress(progress)
                    setMessage("Downloading… $progress%")
                }
            }
        }

        override fun onPostExecute(result: File?) {
            super.onPostExecute(result)
            // Dismissed only while showing, which also covers the case where no dialog was ever
            // created.
            dialog?.takeIf { it.isShowing }?.dismiss()

            // If the activity has been collected, the downloaded file is left on disk and neither
            // the installer nor a toast is shown.
            val activity = activityRef.get() ?: return
            if (result != null) {
                installApk(activity, result)
                // This toast appears as soon as the installer is launched, not when installation
                // completes.
                ToastCustom.showCustomToast(
                    activity,
                    ToastType.TOAST_SUCCESS_DEFAULT.string,
                    "Update Done"
                )
            } else {
                ToastCustom.showCustomToast(
                    activity,
                    ToastType.TOAST_ERROR_DEFAULT.string,
                    "Error: Try Again"
                )
            }
        }

        override fun onCancelled() {
            super.onCancelled()
            // onPostExecute is not called for a cancelled task, so the dialog has to be dismissed
            // here.
            dialog?.takeIf { it.isShowing }?.dismiss()
        }

        private fun installApk(context: Context, apkFile: File) {
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    apkFile
                )
            } else {
                Uri.fromFile(apkFile)
            }

            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // NEW_TASK allows starting the installer from a plain Context; the grant flag lets
                // the installer read the content URI.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            context.startActivity(intent)
        }
    }
}
