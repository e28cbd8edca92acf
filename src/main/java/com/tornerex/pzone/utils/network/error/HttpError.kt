package com.tornerex.pzone.utils.network.error

import com.tornerex.pzone.utils.network.TornerexResponse

/**
 * Error class for mapping HTTP errors
 */

data class HttpError(
        override val message: String,
        val messageTitle: String,
        val code: Int,
        val data: Any?,
        val description: String,
        val status: String
) : TornerexResponse.Error(message)
