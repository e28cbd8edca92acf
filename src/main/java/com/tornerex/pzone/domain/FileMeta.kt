/*
 * Pairs a file with an earlier and a later hash, either of which may be absent.
 */
package com.tornerex.pzone.domain

import java.io.File

data class FileMeta(
    val file: File,
    val oldHash: String?,
    val newHash: String?
)
