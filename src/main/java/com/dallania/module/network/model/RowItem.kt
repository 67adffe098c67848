/*
 * Moshi-parsed row entry whose raw nullable fields are also exposed through getters that
 * substitute empty strings or false, letting callers skip null checks.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RowItem(
    @Json(name = "title") val _title: String?,
    @Json(name = "uri") val _uri: String?,
    @Json(name = "image") val _image: String? = null,
    @Json(name = "new") val _new: Boolean? = false,
    val icons: Icons? = null,
    val iconSuperMenu: IconSuperMenu? = null,
    var highLighted: Boolean? = false
) {
    val imageOrEmpty get() = _image.orEmpty()
    val titleOrEmpty get() = _title.orEmpty()
    val uriOrEmpty get() = _uri.orEmpty()
    /**
     * A JSON null for "new" becomes false here, as well as a missing key.
     */
    val isNewValue get() = _new ?: false
}
