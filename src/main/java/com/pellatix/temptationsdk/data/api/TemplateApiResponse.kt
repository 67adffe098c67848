/*
 * Carries one template: its id, position, optional html and json, and a scroll flag. Moshi can
 * read it from JSON, and it can be passed through a Parcel.
 */
package com.pellatix.temptationsdk.data.api

import android.os.Parcelable

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TemplateApiResponse(
    val id: String,
    val position: Position,
    val html: String?,
    val json: String?,
    val scrollable: Boolean
) : Parcelable
