/*
 * Collects build properties and screen metrics into a SystemInfo. It returns them either as one
 * aligned text block or as an ordered label-to-value map, and it can render a single label/value
 * pair as a horizontal row of three TextViews. Both public readers call getSystemInfo and
 * DeviceInfoUtils separately inside runCatching, so an exception is logged and replaced with
 * placeholder values instead of propagating. formatSystemInfoMap pads any such map into aligned
 * text, and the object holds no state between calls.
 */
package com.tornerex.pzone.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.widget.LinearLayout
import android.widget.TextView

import com.tornerex.pzone.domain.SystemInfo
import com.tornerex.pzone.utils.devices.DeviceInfoUtils

object SystemInfoProvider {
    fun androidInformation(context: Context): String {
        // On any failure the fallback uses "Unknown" strings, an empty ABI list and zero sizes, so
        // the output still renders, for example a screen size of "0 × 0 px".
        val info = runCatching { getSystemInfo(context) }.getOrElse {
            LogUtils.d("AndroidInfo", "Gagal mengambil SystemInfo : $it")
            SystemInfo(
                manufacturer = "Unknown",
                model = "Unknown",
                device = "Unknown",
                hardware = "Unknown",
                board = "Unknown",
                androidRelease = "Unknown",
                securityPatch = "Unknown",
                buildIncremental = "Unknown",
                abis = emptyList(),
                screenWidthPx = 0,
                screenHeightPx = 0,
                densityDpi = 0
            )
        }

        // If the version-name lookup throws, the raw API level is shown instead, for example "SDK
        // 34".
        val androidVersion = runCatching { DeviceInfoUtils.getAndroidVersionName() }.getOrElse {
            LogUtils.d("AndroidInfo", "Gagal mengambil AndroidVersion ; $it")
            "SDK ${Build.VERSION.SDK_INT}"
        }
        // trimIndent removes the common leading indentation, so each line starts at its emoji. An
        // empty ABI list is shown as "Unknown" rather than an empty string.
        return """
        🧠 Android Version : $androidVersion
        📱 Release         : ${info.androidRelease} (Patch: ${info.securityPatch})
        🏭 Manufacturer    : ${info.manufacturer}
        📦 Model           : ${info.model}
        🛠️  Hardware       : ${info.hardware}
        🧱 Board           : ${info.board}
        📐 Screen Size     : ${info.screenWidthPx} × ${info.screenHeightPx} px
        🎯 Density         : ${info.densityDpi} dpi
        ⚙️ ABI             : ${if (info.abis.isNotEmpty()) info.abis.joinToString() else "Unknown"}
    """.trimIndent()
    }

    /**
     * Uses the same data and fallbacks as androidInformation but returns a map. mapOf keeps
     * insertion order, so iterating yields the rows in the order listed.
     */
    fun androidInformationList(context: Context): Map<String, String> {
        val info = runCatching { getSystemInfo(context) }.getOrElse {
            LogUtils.d("AndroidInfo", "Gagal mengambil SystemInfo : $it")
            SystemInfo(
                manufacturer = "Unknown",
                model = "Unknown",
                device = "Unknown",
                hardware = "Unknown",
                board = "Unknown",
                androidRelease = "Unknown",
                securityPatch = "Unknown",
                buildIncremental = "Unknown",
                abis = emptyList(),
                screenWidthPx = 0,
                screenHeightPx = 0,
                densityDpi = 0
            )
        }

        val androidVersion = runCatching { DeviceInfoUtils.getAndroidVersionName() }.getOrElse {
            LogUtils.d("AndroidInfo", "Gagal mengambil AndroidVersion ; $it")
            "SDK ${Build.VERSION.SDK_INT}"
        }
        return mapOf(
            "🧠 Android Version" to androidVersion,
            "📱 Release" to "${info.androidRelease} (Patch: ${info.securityPatch})",
            "🏭 Manufacturer" to info.manufacturer,
            "📦 Model" to info.model,
            "🛠️  Hardware" to info.hardware,
            "🧱 Board" to info.board,
            "📐 Screen Size" to "${info.screenWidthPx} × ${info.screenHeightPx} px",
            "🎯 Density" to "${info.densityDpi} dpi",
            "⚙️ ABI" to (if (info.abis.isNotEmpty()) info.abis.joinToString() else "Unknown")
        )
    }

    /**
     * Build fields are static for the process, while the pixel sizes and dpi come from the display
     * metrics of the given context's resources.
     */
    private fun getSystemInfo(context: Context): SystemInfo {
        val metrics = context.resources.displayMetrics
        return SystemInfo(
            manufacturer = Build.MANUFACTURER,
            model = Build.MODEL,
            device = Build.DEVICE,
            hardware = Build.HARDWARE,
            board = Build.BOARD,
            androidRelease = Build.VERSION.RELEASE,
            securityPatch = Build.VERSION.SECURITY_PATCH,
            buildIncremental = Build.VERSION.INCREMENTAL,
            abis = Build.SUPPORTED_ABIS.toList(),
            screenWidthPx = metrics.widthPixels,
            screenHeightPx = metrics.heightPixels,
            densityDpi = metrics.densityDpi
        )
    }
    fun formatSystemInfoMap(infoMap: Map<String, String>): String {
        // maxOf throws NoSuchElementException on an empty map, so callers must pass at least one
        // entry.
        val longestKeyLength = infoMap.keys.maxOf { it.length }

        // Each key is right-padded with spaces to the longest key's length so the colons line up.
        // For keys of length 5 and 9, the shorter one gets four spaces.
        return infoMap.entries.joinToString("\n") { (key, value) ->
            val paddedKey = key.padEnd(longestKeyLength)
            "$paddedKey : $value"
        }
    }


    /**
     * Builds one title/separator/value row and appends it to container. Call it once per entry;
     * the rows stack according to the container's own orientation.
     */
    fun addSystemInfoItem(container: LinearLayout, title: String, value: String, context: Context) {
        // Buat LinearLayout horizontal untuk setiap item info
        val itemLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }


        val textViewTitle = TextView(context).apply {
            text = title
            setTextColor(Color.WHITE)
            setTypeface(null, Typeface.BOLD)
            // setPadding takes raw pixels, not dp, so the spacing shrinks on denser screens.
            setPadding(0, 4, 4, 4)
            // With zero width, weight 3 here and weight 4 on the value split the width left after
            // the separator 3:7 and 4:7.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                3f
            ) // Tentukan berat untuk lebar
            typeface = Typeface.MONOSPACE // Menggunakan MONOSPACE untuk font
        }


        val textViewSeparator = TextView(context).apply {
            text = " : "
            setTextColor(Color.WHITE)
            setPadding(0, 4, 4, 4)
            // The separator wraps its content and carries no weight, so it keeps its natural width
            // and the two weighted views share the rest.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            typeface = Typeface.MONOSPACE // Menggunakan MONOSPACE untuk font
        }

        // Tambahkan TextView untuk nilai
        val textViewValue = TextView(context).apply {
            text = value
            setTextColor(Color.WHITE)
            setPadding(4, 4, 0, 4)
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                4f
            ) // Tentukan berat untuk lebar
            typeface = Typeface.MONOSPACE // Menggunakan MONOSPACE untuk font
        }


        // The order of the addView calls fixes the left-to-right order: title, separator, value.
        itemLayout.addView(textViewTitle)
        itemLayout.addView(textViewSeparator)
        itemLayout.addView(textViewValue)


        container.addView(itemLayout)
    }

}
