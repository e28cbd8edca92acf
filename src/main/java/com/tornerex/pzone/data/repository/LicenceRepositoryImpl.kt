/*
 * Delegates the licence conversion straight to the injected LicenseApi, adding no mapping, caching
 * or error handling.
 */
package com.tornerex.pzone.data.repository

import com.tornerex.pzone.data.remote.api.LicenseApi
import com.tornerex.pzone.data.response.LicenceResponse
import javax.inject.Inject
import okhttp3.RequestBody

class LicenceRepositoryImpl @Inject constructor(
    private val api: LicenseApi
) : LicenceRepository {

    override suspend fun requestConvertLicence(
        token: String?,
        license: RequestBody?,
        email: RequestBody?,
        note: RequestBody?
    ): LicenceResponse {
        // Network and HTTP errors propagate to the caller as exceptions from the suspending call.
        return api.requestConvertLicence(token, license, email, note)
    }

}
