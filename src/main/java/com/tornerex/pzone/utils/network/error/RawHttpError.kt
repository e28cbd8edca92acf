/*
 * Gson target for an HTTP error body; every field is nullable, so absent JSON keys stay null and
 * toError substitutes fallbacks.
 */
package com.tornerex.pzone.utils.network.error

import com.google.gson.annotations.SerializedName

data class RawHttpError(
    @SerializedName("message") val message: String?,
    @SerializedName("messageTitle") val messageTitle: String?,
    @SerializedName("code") val code: Int?,
    @SerializedName("data") val data: Any?,
    @SerializedName("status") val status: String?,
    @SerializedName("description") val description: String?,
)
