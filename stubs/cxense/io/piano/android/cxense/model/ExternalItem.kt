// Stand-in for io.piano.android.cxense.model.ExternalItem of the Piano Cxense SDK (library not served).
package io.piano.android.cxense.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalItem(val group: String, val item: String)
