/*
 * Pairs a required version string with a required Appearance for JSON mapping.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaData (
    var version: String,
    var appearance: Appearance
)
