/*
 * Maps a caught exception to a TornerexResponse.Error. An IOException whose message equals
 * NoInternetError's, or an unknown host, becomes NoInternetError. A socket timeout becomes
 * TimeOutError. A Retrofit HTTP failure becomes HttpError, filled from its JSON error body.
 * Anything else keeps its own message.
 */
package com.tornerex.pzone.utils.network.error

import com.google.gson.Gson
import com.tornerex.pzone.utils.ext.orNull
import com.tornerex.pzone.utils.network.TornerexResponse
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Converts the exception to Error class, used for the error handling part
 * @return - Error object with message, messageTitle, code
 */
fun Exception.toError(): TornerexResponse.Error {
    return try {
        when {
            this is IOException && message == NoInternetError.message -> {
                NoInternetError
            }
            // Timeout and unknown-host exceptions are IOExceptions too, but they reach their own
            // branches unless their message equals NoInternetError's.
            this is HttpException -> {
                val rawError = Gson().fromJson(
                    response()?.errorBody()?.string() ?: "",
                    RawHttpError::class.java
                ) ?: RawHttpError(null, null, null, null, null, null)
                // Body fields win, and absent ones, or all of them for an empty body, fall back to
                // the exception's message() and HTTP code().
                HttpError(
                    message = rawError.message ?: message(),
                    messageTitle = rawError.messageTitle ?: "",
                    status = rawError.status.orNull(),
                    description = rawError.description.orNull(),
                    code = rawError.code ?: code(),
                    data = rawError.data
                )
            }
            this is SocketTimeoutException -> {
                TimeOutError
            }
            this is UnknownHostException -> {
                NoInternetError
            }
            else -> {
                TornerexResponse.Error(message ?: "")
            }
        }
    } catch (e: Exception) {
        // If mapping itself fails, for example on unparsable error JSON, the result is still a
        // plain Error carrying that failure's message.
        TornerexResponse.Error(e.message ?: "")
    }
}
