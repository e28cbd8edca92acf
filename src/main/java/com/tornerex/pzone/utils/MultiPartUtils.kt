/*
 * Turns strings, numbers, booleans and files into OkHttp request bodies and multipart parts for
 * form uploads.
 */
package com.tornerex.pzone.utils

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object MultiPartUtils {

    /**
     * Null becomes an empty text/plain body, so the field is still sent.
     */
    fun createPartFromString(value: String?): RequestBody {
        return if (value != null) {
            RequestBody.create("text/plain".toMediaTypeOrNull(), value)
        } else {
            RequestBody.create("text/plain".toMediaTypeOrNull(), "")
        }
    }

    /**
     * Null or blank input yields null instead, which lets the caller leave the field out of the
     * request.
     */
    fun createPartFromStringWithNull(value: String?): RequestBody? {
        return if (value.isNullOrBlank()) {
            null
        } else {
            value.toRequestBody("text/plain".toMediaTypeOrNull())
        }
    }

    fun createPartFromFile(value: File): RequestBody{
        return RequestBody.create("image/*".toMediaTypeOrNull(), value)
    }

    /**
     * Uses the file's own name as the part's filename and sends its bytes as multipart/form-data.
     */
    fun createPartFromFile(file: File, partName: String): MultipartBody.Part {
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, file.name, requestBody)
    }

    fun createFormData(type: String?, pictureName: String?, requestBody: RequestBody?): MultipartBody.Part = MultipartBody.Part.createFormData(type!!, pictureName, requestBody!!)


    /**
     * Nullable numbers go through createPartFromString, so null becomes an empty body; a null
     * Boolean is sent as "false" instead.
     */
    fun createPartFromLong(value: Long?) = createPartFromString(value?.toString())
    fun createPartFromInt(value: Int?) = createPartFromString(value?.toString())
    fun createPartFromDouble(value: Double?) = createPartFromString(value?.toString())
    fun createPartFromBoolean(value: Boolean?) = createPartFromString(value?.toString() ?: "false")

}
