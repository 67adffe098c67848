// Stand-in for io.piano.android.cxense.model.UserExternalData of the Piano Cxense SDK (library not served):
// the fields its adapter (src/main/java/io/.../UserExternalDataJsonAdapter.kt) reads and writes.
package io.piano.android.cxense.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserExternalData(val type: String, val id: String, val items: List<ExternalItem>)
