/*
 * Holds an array of string ids parsed from a JSON response.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IdsResponse(val ids: Array<String>)
