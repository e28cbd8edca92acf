/*
 * Tree node holding a file, its depth from zero, a mutable expanded flag and its child nodes.
 */
package com.tornerex.pzone.domain

import java.io.File

data class FileNode(
    val file: File,
    val level: Int = 0,
    var isExpanded: Boolean = false,
    var children: List<FileNode> = emptyList()
)
