/*
 * Abstraction over the licence conversion call, letting callers depend on it instead of the
 * Retrofit interface directly.
 */
package com.tornerex.pzone.data.repository

import com.tornerex.pzone.data.response.LicenceResponse
import okhttp3.RequestBody

interface LicenceRepository {
    suspend fun requestConvertLicence(
        token: String?,
        license: RequestBody?,
        email: RequestBody?,
        note: RequestBody? = null,
    ): LicenceResponse
}
