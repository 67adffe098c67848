/*
 * Holds the status code and message for a failed resolve call.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResolveResponseError(val statusCode: Int, val message: String)
