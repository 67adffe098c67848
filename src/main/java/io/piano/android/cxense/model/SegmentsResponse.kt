package io.piano.android.cxense.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Cxense server response containing list of audience segments IDs for particular user
 */
@JsonClass(generateAdapter = true)
class SegmentsResponse(@Json(name = "segments") val ids: List<String> = emptyList())
