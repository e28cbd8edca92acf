/*
 * Turns licence network responses into domain models, filling any missing nested object with an
 * empty default and passing scalar fields through orNull.
 */
package com.tornerex.pzone.data.mapper

import com.tornerex.pzone.data.response.LicenceResponse
import com.tornerex.pzone.domain.model.Licence
import com.tornerex.pzone.utils.ext.orNull

/**
 * A response without data still yields a Licence, whose data is an empty Licence.Data(), so
 * callers never meet a null data field.
 */
fun LicenceResponse.toLicence(): Licence {
    return Licence(
        data = this.data?.toData() ?: Licence.Data(),
        status = this.status.orNull(),
        error = this.error.orNull(),
        description = this.description.orNull()
    )
}

fun LicenceResponse.DataResponse.toData(): Licence.Data {
    return Licence.Data(
        license = this.license.orNull(),
        limitation = this.limitation?.toLimitation() ?: Licence.Limitation(),
        platform = this.platform.orNull()
    )
}

fun LicenceResponse.LimitationResponse.toLimitation(): Licence.Limitation {
    return Licence.Limitation(
        tornerexDroid = this.tornerexDroid.orNull()
    )
}
