/*
 * A dialog that times one HTTP download and shows either the throughput or the error text.
 * onCreate sets up the layout and the close icon, then starts a named thread that calls
 * measureDownload. It posts the resulting string to the main looper, where the progress bar is
 * hidden and the description is replaced. The worker thread never touches the binding; only the
 * main thread does. The download address is read from a system property when one is set, and the
 * built-in address is used otherwise.
 */
package com.tornerex.pzone.utils.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.tornerex.pzone.databinding.DialogNetworkSpeedBinding
import com.tornerex.pzone.utils.ext.debounceClick
import com.tornerex.pzone.utils.ext.gone
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Measures the download speed of the current connection: the test download is fetched off the
 * main thread and timed, and the speed, or the failure, is posted back to the dialog.
 */
class NetworkTestDialog(context: Context) : Dialog(context) {
    private val binding by lazy { DialogNetworkSpeedBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        setCancelable(true)

        binding.apply {
            tvDescription.text = "Measuring download speed…"
            ivClose.debounceClick {
                dismiss()
            }
        }

        // Setting this JVM system property changes the download source without any change to the
        // code.
        val speedTestUrl = System.getProperty("pzone.speedTestUrl", SPEED_TEST_URL)
        val mainHandler = Handler(Looper.getMainLooper())
        // Network I/O is not allowed on the main thread, so the download runs on its own thread.
        thread(name = "speed-test") {
            // runCatching turns any exception, timeouts included, into the text that is shown. A
            // throwable with no message falls back to its class name, for example "Speed test
            // failed: SocketTimeoutException".
            val result = runCatching { measureDownload(speedTestUrl) }
                .getOrElse { "Speed test failed: ${it.message ?: it.javaClass.simpleName}" }
            // Views may only be changed on the main thread, hence the post through a handler bound
            // to the main looper.
            mainHandler.post {
                binding.progressBar.gone()
                binding.tvDescription.text = result
            }
        }
    }

    private fun measureDownload(address: String): String {
        val connection = URL(address).openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 15_000
        // Timing starts before inputStream opens the connection, so connect time and server
        // latency are counted in the measured seconds.
        val start = System.nanoTime()
        var bytes = 0L
        try {
            // Reads 16 KiB chunks until read returns -1 and counts the bytes actually received,
            // without relying on a declared length.
            connection.inputStream.use { input ->
                val buffer = ByteArray(16 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    bytes += read
                }
            }
        } finally {
            // disconnect sits in finally, so the connection is released even when opening or
            // reading throws.
            connection.disconnect()
        }
        val seconds = (System.nanoTime() - start) / 1_000_000_000.0
        // Bits per second divided by a million. For example, 10,000,000 bytes in 2.0 s gives
        // 80,000,000 / 2 / 1,000,000 = 40.00 Mbps; zero bytes gives 0.00.
        val mbps = bytes * 8 / seconds / 1_000_000
        // Locale.US fixes the decimal point and the comma grouping on every device, for example
        // "40.00 Mbps\n10,000,000 bytes in 2.00 s".
        return String.format(Locale.US, "%.2f Mbps\n%,d bytes in %.2f s", mbps, bytes, seconds)
    }

    companion object {
        private const val SPEED_TEST_URL = "https://speed.cloudflare.com/__down?bytes=10000000"
    }
}
