/*
 * A converted licence as the app uses it: non-null fields, with empty defaults for what the
 * portal's reply leaves out.
 */
package com.tornerex.pzone.domain.model

data class Licence(
    val data: Data = Data(),
    val status: String = "",
    val error: Int = 0,
    val description: String = ""
) {
    data class Data(
        val license: String = "",
        val limitation: Limitation = Limitation(),
        val platform: String = ""
    )

    data class Limitation(
        val tornerexDroid: Int = 0
    )
}
