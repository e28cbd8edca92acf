// Stand-in for the StorageChooser library (not served): show() opens a dialog that really lists the
// device's external storage (folders first, then files if the type is "file"), with an optional
// memory bar and an optional field to type a path.
package com.codekidlabs.storagechooser

import android.app.Activity
import android.app.AlertDialog
import android.os.Environment
import android.text.format.Formatter
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import java.io.File

class StorageChooser private constructor(private val config: Builder) {

    private val root: File = Environment.getExternalStorageDirectory().absoluteFile
    private var current: File = root
    private var entries: List<File?> = emptyList() // null stands for the ".." row

    fun show() {
        val activity = checkNotNull(config.activity) { "StorageChooser needs withActivity(...)" }
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, 0)
        }
        if (config.memoryBar) layout.addView(TextView(activity).apply { text = memoryText(activity) })
        val status = TextView(activity)
        val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, mutableListOf())
        val list = ListView(activity).apply { this.adapter = adapter }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(root.path)
            .setView(layout)
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        fun open(folder: File) {
            val children = folder.listFiles()
            if (children == null) {
                status.text = "Cannot read: ${folder.path}"
                return
            }
            current = folder
            status.text = ""
            dialog.setTitle(folder.path)
            val shown = children.filter { it.isDirectory || config.type == "file" }
                .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }, { it.name }))
            entries = (if (isBelowRoot(folder)) listOf<File?>(null) else emptyList()) + shown
            adapter.clear()
            adapter.addAll(entries.map { file ->
                when {
                    file == null -> ".."
                    file.isDirectory -> "📁 ${file.name}"
                    else -> "📄 ${file.name}"
                }
            })
        }

        if (config.customPath) {
            val pathField = EditText(activity).apply { hint = "Type a path"; setSingleLine() }
            val go = Button(activity).apply {
                text = "Go"
                setOnClickListener {
                    val typed = pathField.text.toString().trim()
                    if (typed.isEmpty()) return@setOnClickListener
                    val target = File(typed).let { if (it.isAbsolute) it else File(current, typed) }
                    when {
                        !target.exists() -> status.text = "Path does not exist: $typed"
                        !target.isDirectory -> status.text = "Not a folder: $typed"
                        else -> open(target.absoluteFile)
                    }
                }
            }
            layout.addView(LinearLayout(activity).apply {
                addView(pathField, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
                addView(go, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            })
        }
        layout.addView(status)
        layout.addView(list, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        list.setOnItemClickListener { _, _, position, _ ->
            val file = entries.getOrNull(position)
            when {
                position >= entries.size -> Unit
                file == null -> current.parentFile?.let { open(it) }
                file.isDirectory -> open(file)
                else -> status.text = "File: ${file.path}"
            }
        }
        open(root)
        dialog.show()
    }

    private fun isBelowRoot(folder: File): Boolean =
        folder.path.startsWith(root.path.trimEnd(File.separatorChar) + File.separator)

    private fun memoryText(activity: Activity): String {
        val total = root.totalSpace
        val free = root.freeSpace
        val used = (total - free).coerceAtLeast(0)
        return "Used ${Formatter.formatFileSize(activity, used)} of ${Formatter.formatFileSize(activity, total)}" +
            " (${Formatter.formatFileSize(activity, free)} free)"
    }

    class Builder {
        internal var activity: Activity? = null
        /**
         * The fragment manager is only stored and never read, because the stub shows a plain
         * AlertDialog on the activity; the library instead shows its chooser as a dialog fragment
         * through this manager.
         */
        internal var fragmentManager: Any? = null
        internal var memoryBar = false
        internal var customPath = false
        internal var type = "folder"

        fun withActivity(activity: Activity): Builder = apply { this.activity = activity }

        @Suppress("DEPRECATION")
        fun withFragmentManager(fragmentManager: android.app.FragmentManager?): Builder =
            apply { this.fragmentManager = fragmentManager }

        fun withMemoryBar(show: Boolean): Builder = apply { memoryBar = show }

        fun allowCustomPath(allow: Boolean): Builder = apply { customPath = allow }

        fun setType(type: String): Builder = apply { this.type = type }

        fun build(): StorageChooser = StorageChooser(this)
    }
}
