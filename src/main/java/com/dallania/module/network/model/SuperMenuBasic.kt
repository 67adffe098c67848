/*
 * Open base for menu sections; the JSON key new maps to newValue, and isNew turns an explicit null
 * into false.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.MenuSectionType

@JsonClass(generateAdapter = true)
open class SuperMenuBasic(
  @Json(name = "type")
  val type: MenuSectionType,

  @Json(name = "new")
  val newValue: Boolean? = false
) {
  val isNew: Boolean
    get() = newValue ?: false
}
