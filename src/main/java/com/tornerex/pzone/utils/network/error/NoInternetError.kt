package com.tornerex.pzone.utils.network.error

import com.tornerex.pzone.utils.network.TornerexResponse

/**
 * Error class for mapping IO Exceptions to No Connection Error
 */
object NoInternetError : TornerexResponse.Error("No Internet")
