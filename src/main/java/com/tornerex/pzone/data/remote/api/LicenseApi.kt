/*
 * Describes one multipart POST carrying licence, email and optional note parts, whose JSON reply
 * becomes a LicenceResponse.
 */
package com.tornerex.pzone.data.remote.api

import com.tornerex.pzone.data.response.LicenceResponse
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface LicenseApi {
    @Multipart
    @POST("/lic7/license/chmod7")
    suspend fun requestConvertLicence(
        @Header("Authorization") token: String?,
        @Part("license") license: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("note") note: RequestBody? = null,
    ): LicenceResponse
}
