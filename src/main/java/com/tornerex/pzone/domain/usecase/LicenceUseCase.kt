/*
 * Converts a licence through the repository, as a flow that emits the mapped Licence once.
 */
package com.tornerex.pzone.domain.usecase

import com.tornerex.pzone.domain.model.Licence
import com.tornerex.pzone.utils.network.TornerexResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

interface LicenceUseCase {
    fun requestConvertLicence(
        licence: RequestBody,
        email: RequestBody,
        note: RequestBody? = null
    ): Flow<TornerexResponse<Licence>>
}
