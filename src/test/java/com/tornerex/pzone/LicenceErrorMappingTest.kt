/*
 * Checks two mappings. toLicence turns a response whose fields are all null, or whose data block
 * holds only nulls, into default values. toError turns Retrofit and socket exceptions into the
 * app's error types.
 */
package com.tornerex.pzone

import com.tornerex.pzone.data.mapper.toLicence
import com.tornerex.pzone.data.response.LicenceResponse
import com.tornerex.pzone.domain.model.Licence
import com.tornerex.pzone.utils.network.error.HttpError
import com.tornerex.pzone.utils.network.error.NoInternetError
import com.tornerex.pzone.utils.network.error.TimeOutError
import com.tornerex.pzone.utils.network.error.toError
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class LicenceErrorMappingTest {

    @Test
    fun emptyResponseMapsToDefaults() {
        // Four nulls give default Data, an empty string, 0 and an empty string, in the
        // constructor's order.
        assertEquals(Licence(Licence.Data(), "", 0, ""), LicenceResponse(null, null, null, null).toLicence())
        assertEquals(
            Licence.Data(),
            LicenceResponse(LicenceResponse.DataResponse(null, null, null), null, null, null).toLicence().data
        )
    }

    @Test
    fun exceptionsMapToTheirErrors() {
        val body = """{"message":"Licence rejected","code":403}""".toResponseBody("application/json".toMediaType())
        // The message and code in the JSON body end up on the HttpError.
        val http = HttpException(Response.error<Any>(403, body)).toError() as HttpError
        assertEquals("Licence rejected", http.message)
        assertEquals(403, http.code)
        // With an empty body the code still comes from the response, and the message falls back to
        // the response's own message, which Retrofit's Response.error sets to "Response.error()".
        val empty = HttpException(Response.error<Any>(500, "".toResponseBody())).toError() as HttpError
        assertEquals(500, empty.code)
        assertEquals("Response.error()", empty.message)
        // assertSame requires the timeout and no-internet errors to be single shared objects
        // rather than new instances.
        assertSame(TimeOutError, SocketTimeoutException("slow").toError())
        assertSame(NoInternetError, UnknownHostException("nowhere").toError())
    }
}
