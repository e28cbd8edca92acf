/*
 * Gson target for the licence endpoint's JSON reply, nesting licence details and per-platform
 * limits; every field is nullable so absent keys become null.
 */
package com.tornerex.pzone.data.response

import com.google.gson.annotations.SerializedName

data class LicenceResponse(
    @SerializedName("data")
    val data: DataResponse?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("error")
    val error: Int?,
    @SerializedName("status")
    val status: String?
) {
    data class DataResponse(
        @SerializedName("license")
        val license: String?,
        @SerializedName("limitation")
        val limitation: LimitationResponse?,
        @SerializedName("platform")
        val platform: String?
    )

    data class LimitationResponse(
        @SerializedName("TornerexDroid")
        val tornerexDroid: Int?
    )
}
