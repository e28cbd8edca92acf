/*
 * Immutable snapshot of device build identifiers, Android release and patch strings, supported
 * ABIs, and screen size in pixels with density.
 */
package com.tornerex.pzone.domain

data class SystemInfo(
    val manufacturer: String,
    val model: String,
    val device: String,
    val hardware: String,
    val board: String,
    val androidRelease: String,
    val securityPatch: String,
    val buildIncremental: String,
    val abis: List<String>,
    val screenWidthPx: Int,
    val screenHeightPx: Int,
    val densityDpi: Int
)
