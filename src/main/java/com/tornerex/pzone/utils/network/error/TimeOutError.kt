package com.tornerex.pzone.utils.network.error

import com.tornerex.pzone.utils.network.TornerexResponse

/**
 * Error class for mapping request timed out error
 */
object TimeOutError : TornerexResponse.Error("Time Out")
