/*
 * Drives the folder browser from the home screen's Show Folder button. The test puts two folders
 * and a file in external storage, then walks the dialog's view tree to find its list, path field
 * and Go button. It checks the listed rows, opening a folder, the memory line and the message for
 * a typed path that does not exist.
 */
package com.tornerex.pzone

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class ShowFolderTest : AppTestBase() {

    /**
     * Depth-first, each view before its children, so every descendant of the decor view is
     * included.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun browsesExternalStorage() {
        val root = Environment.getExternalStorageDirectory()
        File(root, "Music").mkdirs()
        File(root, "Photos").mkdirs()
        File(root, "a.txt").writeText("a")
        File(root, "Music/song.mp3").writeText("la")
        val home = launchHome()
        home.binding.mbShowFolder.performClick()
        val all = views(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)
        val list = all.filterIsInstance<ListView>().single()
        // Reads the adapter again on each call, so it shows the rows after any navigation.
        fun rows() = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // Folders come before files, each group in name order.
        assertEquals(listOf("📁 Music", "📁 Photos", "📄 a.txt"), rows())

        // Row 0 is Music; as a folder below the root it gets a ".." row first.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals(listOf("..", "📄 song.mp3"), rows())

        val texts = all.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.any { it.matches(Regex("Used .+ of .+")) })
        // A relative path is resolved against the current folder, now Music, so no/such/folder
        // does not exist there.
        all.filterIsInstance<EditText>().single().setText("no/such/folder")
        all.filterIsInstance<Button>().single { it.text.toString() == "Go" }.performClick()
        assertTrue(all.filterIsInstance<TextView>().any { it.text.toString() == "Path does not exist: no/such/folder" })
    }
}
