/*
 * Walks a file tree recursively into FileNode records. Depth starts at the given level and grows
 * by one per child, children are sorted by name, and a directory whose listFiles returns null gets
 * no children.
 */
package com.tornerex.pzone.utils

import com.tornerex.pzone.domain.FileNode
import java.io.File

object FolderUtils {
    fun buildFileTree(file: File, level: Int = 0): FileNode {
        val children = if (file.isDirectory) {
            file.listFiles()
                ?.map { buildFileTree(it, level + 1) }
                ?.sortedBy { it.file.name }
                ?: emptyList()
        } else {
            emptyList()
        }
        return FileNode(file = file, level = level, children = children)
    }
}
