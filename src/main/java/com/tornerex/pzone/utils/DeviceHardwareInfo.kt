/*
 * Gathers build, memory, storage, serial and ABI details into a label-to-value map, guarding every
 * lookup so a failure becomes "Unknown" or "-" instead of an exception. It also renders one "title
 * : value" row into a LinearLayout. The two functions share no state, so a caller can feed each
 * map entry to addSystemInfoItem.
 */
package com.tornerex.pzone.utils

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.widget.LinearLayout
import android.widget.TextView
import com.tornerex.pzone.utils.ext.toDp

object DeviceHardwareInfo {

    /**
     * Catches Throwable, not just Exception, so any failure in the getter still yields a pair and
     * keeps the list complete.
     */
    private fun safeGet(label: String, getter: () -> String): Pair<String, String> {
        return try {
            label to getter()
        } catch (e: Throwable) {
            label to "Unknown"
        }
    }

    fun getAllHardwareInfo(context: Context): Map<String, String> {
        // If the service lookup or cast fails, this is null and the memory-class entries below
        // fall back to "Unknown".
        val activityManager = runCatching {
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        }.getOrNull()

        // With a null manager the MemoryInfo is never filled, so totalMem stays 0 and the pair
        // reads "0" and "0.0 GB". Example: 4,294,967,296 bytes gives 4096 MB and "4.0 GB". MB uses
        // integer division and truncates. The GB string uses the default locale, so its decimal
        // mark may be a comma.
        val (totalMem, totalMemGB) = runCatching {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager?.getMemoryInfo(memoryInfo)
            val totalMemMB = memoryInfo.totalMem / 1024 / 1024
            val totalMemGB = memoryInfo.totalMem / (1024.0 * 1024.0 * 1024.0)
            totalMemMB.toString() to "%.1f GB".format(totalMemGB)
        }.getOrElse { "Unknown" to "Unknown" }

        // Each entry is (size in MB, size in GB formatted): first total, then available
        val storageStats = runCatching {
            val stat = StatFs(Environment.getDataDirectory().path)
            val blockSizeLong = stat.blockSizeLong
            val totalStorage = stat.blockCountLong * blockSizeLong
            // Available blocks count only space usable by apps, so this can be lower than free
            // space on disk.
            val availableStorage = stat.availableBlocksLong * blockSizeLong

            // Example: 30,000,000 blocks of 4096 bytes is 122,880,000,000 bytes, which gives
            // 117187 MB (truncated) and "114.4 GB".
            val mbStats = totalStorage / (1024 * 1024) to availableStorage / (1024 * 1024)

            listOf(
                mbStats.first.toString() to "%.1f GB".format(totalStorage / (1024.0 * 1024 * 1024)),
                mbStats.second.toString() to "%.1f GB".format(availableStorage / (1024.0 * 1024 * 1024))
            )
        }.getOrElse { listOf("Unknown" to "Unknown", "Unknown" to "Unknown") }

        // Both the success list and the fallback list hold exactly two entries, so indexes 0 and 1
        // are always in range.
        fun storageMb(index: Int) = storageStats[index].first
        fun storageGb(index: Int) = storageStats[index].second

        val serial = runCatching {
            // On API 26 and later a missing permission makes getSerial throw, and that is caught
            // as "-"; a blank serial also becomes "-".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else Build.SERIAL
        }.getOrDefault("-").ifBlank { "-" }

        // joinToString separates entries with ", ", and an empty array gives an empty string, not
        // "Unknown".
        val supportedAbis = runCatching {
            Build.SUPPORTED_ABIS.joinToString()
        }.getOrDefault("Unknown")

        val supportedAbis32 = runCatching {
            Build.SUPPORTED_32_BIT_ABIS.joinToString()
        }.getOrDefault("Unknown")

        val supportedAbis64 = runCatching {
            Build.SUPPORTED_64_BIT_ABIS.joinToString()
        }.getOrDefault("Unknown")

        // A null manager gives a null string, which orEmpty and ifBlank turn into "Unknown".
        val memoryClass = runCatching {
            "\ud83d\udd0b Memory Class (MB)" to activityManager?.memoryClass?.toString().orEmpty().ifBlank { "Unknown" }
        }.getOrDefault("\ud83d\udd0b Memory Class (MB)" to "Unknown")

        val largeMemoryClass = runCatching {
            "\ud83d\udd0b Large Memory Class (MB)" to activityManager?.largeMemoryClass?.toString().orEmpty().ifBlank { "Unknown" }
        }.getOrDefault("\ud83d\udd0b Large Memory Class (MB)" to "Unknown")

        // toMap keeps insertion order, so a caller iterating the map sees this order. Every label
        // here is distinct, so no entry overwrites another.
        return listOf(
            safeGet("\ud83c\udfed Manufacturer") { Build.MANUFACTURER },
            safeGet("\ud83d\udce6 Model") { Build.MODEL },
            safeGet("\ud83d\udee0\ufe0f Device") { Build.DEVICE },
            safeGet("\ud83d\udd27 Hardware") { Build.HARDWARE },
            safeGet("\ud83e\uddf1 Board") { Build.BOARD },
            safeGet("\ud83d\udd16 Brand") { Build.BRAND },
            safeGet("\ud83d\udd22 Display") { Build.DISPLAY },
            safeGet("\ud83d\udd10 Fingerprint") { Build.FINGERPRINT },
            safeGet("\ud83c\udf10 Host") { Build.HOST },
            safeGet("\ud83d\udd16 ID") { Build.ID },
            safeGet("\ud83c\udff7\ufe0f Tags") { Build.TAGS },
            safeGet("\u2699\ufe0f Type") { Build.TYPE },
            safeGet("\ud83d\udc64 User") { Build.USER },
            "\ud83d\udcbe Total RAM (MB)" to totalMem,
            "\ud83d\udcbe Total RAM (GB)" to totalMemGB,
            "\ud83d\udcbd Internal Storage Total (MB)" to storageMb(0),
            "\ud83d\udcbd Internal Storage Available (MB)" to storageMb(1),
            "\ud83d\udcbd Internal Storage Total (GB)" to storageGb(0),
            "\ud83d\udcbd Internal Storage Available (GB)" to storageGb(1),
            "\ud83d\udd11 Serial Number" to serial,
            "\ud83d\udcd0 Supported ABIs" to supportedAbis,
            "\ud83d\udcd0 32-bit ABIs" to supportedAbis32,
            "\ud83d\udcd0 64-bit ABIs" to supportedAbis64,
            memoryClass,
            largeMemoryClass
        ).toMap()
    }


    /**
     * Builds one horizontal row and appends it to container; calling it once per entry stacks rows
     * in call order.
     */
    fun addSystemInfoItem(container: LinearLayout, title: String, value: String, context: Context) {

        val itemContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Spaces consecutive rows apart.
                bottomMargin = 4.toDp
            }
        }

        val titleText = TextView(context).apply {
            text = title
            setTextColor(Color.WHITE)
            typeface = Typeface.MONOSPACE
            // The previous line sets monospace, and this reapplies it with bold style, so the
            // title is bold monospace.
            setTypeface(typeface, Typeface.BOLD)
            setPadding(4.toDp, 2.toDp, 4.toDp, 2.toDp)
            // Width 0 with weight 3 lets the title take three parts of the width left after the
            // separator. Example: 700 px left gives 300 px here and 400 px to the value.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                3f
            )
        }

        val separatorText = TextView(context).apply {
            text = ":"
            setTextColor(Color.WHITE)
            typeface = Typeface.MONOSPACE
            setPadding(2.toDp, 0, 2.toDp, 0)
            // The separator wraps its content, so it is measured first and excluded from the
            // weighted split.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        val valueText = TextView(context).apply {
            text = value
            setTextColor(Color.WHITE)
            typeface = Typeface.MONOSPACE
            // No right padding, so the value runs to the row's end edge.
            setPadding(4.toDp, 2.toDp, 0, 2.toDp)
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                4f
            )
        }

        // Children are added left to right as title, separator, value, and the row is attached to
        // container only after it is complete.
        itemContainer.addView(titleText)
        itemContainer.addView(separatorText)
        itemContainer.addView(valueText)
        container.addView(itemContainer)
    }


}
