/*
 * Shape of the remote_version JSON; each default fills any key the JSON omits.
 */
package com.tornerex.pzone.utils.appupdate.model

data class RemoteVersion(
    val latestApkUrl: String = "",
    val versionCode: Int = 0,
    val versionName: String = "",
    val apkEsFiles: String = "",
    val codeAccess: String = "1511"
)
