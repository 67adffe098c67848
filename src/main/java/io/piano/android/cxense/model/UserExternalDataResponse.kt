/*
 * Declares the wrapper whose "data" array lists UserExternalData entries, empty by default.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserExternalDataResponse(@Json(name = "data") val items: List<UserExternalData> = emptyList())
