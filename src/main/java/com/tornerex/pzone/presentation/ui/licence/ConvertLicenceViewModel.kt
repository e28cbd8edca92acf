/*
 * Turns a licence-conversion request into observable state: a loading flag as a StateFlow, plus
 * error and success as LiveData. The one method runs the use case's flow in viewModelScope, sets
 * loading when collection starts and stops, and sends each response to the matching stream.
 */
package com.tornerex.pzone.presentation.ui.licence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import com.tornerex.pzone.domain.model.Licence
import com.tornerex.pzone.domain.usecase.LicenceUseCase
import com.tornerex.pzone.utils.ext.toLiveData
import com.tornerex.pzone.utils.loading.LoadingState
import com.tornerex.pzone.utils.network.TornerexResponse
import com.tornerex.pzone.utils.network.error.toError

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import okhttp3.RequestBody

@HiltViewModel
class ConvertLicenceViewModel @Inject constructor(
    private val useCase: LicenceUseCase,
) : ViewModel() {
    /**
     * Starts at NOTHING, becomes PROGRESS_LOADING when collection begins and PROGRESS_STOP when
     * the flow ends, whether it completes, fails or is cancelled.
     */
    private val _stateLoading = MutableStateFlow<LoadingState>(LoadingState.NOTHING)
    val stateLoading: StateFlow<LoadingState> = _stateLoading.asStateFlow()

    private val _stateError = MutableLiveData<TornerexResponse.Error>()
    val stateError: LiveData<TornerexResponse.Error> = _stateError.toLiveData()

    private val _stateSuccess = MutableLiveData<Licence>()
    val stateSuccess: LiveData<Licence> = _stateSuccess.toLiveData()

    /**
     * Each call launches its own coroutine, so overlapping calls can interleave their state
     * updates.
     */
    fun requestConvertLicence(licence: RequestBody, email: RequestBody, note: RequestBody? = null) {
        viewModelScope.launch {
            useCase.requestConvertLicence(licence = licence, email = email, note = note)
                .onStart { _stateLoading.value = LoadingState.PROGRESS_LOADING }
                .onCompletion { _stateLoading.value = LoadingState.PROGRESS_STOP }
                .catch { _stateError.postValue((it as Exception).toError()) }
                .collectLatest { response ->
                    when (response) {
                        is TornerexResponse.Success -> _stateSuccess.postValue(response.data)
                        is TornerexResponse.Error -> _stateError.postValue(response)
                        else -> {}
                    }
                }
        }
    }
}
