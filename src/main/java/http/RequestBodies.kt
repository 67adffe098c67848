/*
 * Converts a body string and a media type string into an OkHttp RequestBody; a malformed media
 * type makes toMediaType throw IllegalArgumentException.
 */
package http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodies {

    fun toMediaType(mediaType: String): MediaType {
        return mediaType.toMediaType()
    }

    fun createRequestBody(
        requestBody: String,
        mediaType: String
    ): RequestBody = requestBody.toRequestBody(
        contentType = toMediaType(mediaType)
    )
}
