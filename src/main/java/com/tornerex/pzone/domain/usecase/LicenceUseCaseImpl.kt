/*
 * Sends the request without a token and maps the reply; a failed call is thrown to the collector.
 */
package com.tornerex.pzone.domain.usecase

import com.tornerex.pzone.data.mapper.toLicence
import com.tornerex.pzone.data.repository.LicenceRepository
import com.tornerex.pzone.domain.model.Licence
import com.tornerex.pzone.utils.network.TornerexResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody

class LicenceUseCaseImpl @Inject constructor(
    private val repository: LicenceRepository
) : LicenceUseCase {

    override fun requestConvertLicence(
        licence: RequestBody,
        email: RequestBody,
        note: RequestBody?
    ): Flow<TornerexResponse<Licence>> = flow {
        val response = repository.requestConvertLicence(token = null, license = licence, email = email, note = note)
        emit(TornerexResponse.Success(response.toLicence()))
    }
}
