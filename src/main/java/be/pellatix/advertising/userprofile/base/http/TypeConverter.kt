/*
 * Turns strings into OkHttp request bodies and media types; the two-argument asRequestBody parses
 * the media type first, so a malformed type string throws there.
 */
package be.pellatix.advertising.userprofile.base.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object TypeConverter {

    fun asRequestBody(requestBody: String): RequestBody = requestBody.toRequestBody()

    fun asRequestBody(requestBody: String, mediaType: String): RequestBody =
        requestBody.toRequestBody(asMediaType(mediaType))

    fun asMediaType(mediaType: String): MediaType = mediaType.toMediaType()
}
