/*
 * Holds a title and subtitle for the fun menu section and converts them to a OneLinerItem, passing
 * the title first.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.MenuSectionType

@JsonClass(generateAdapter = true)
open class FunItem(
   @Json(name = "subtitle") val _subtitle: String?,
   @Json(name = "title") val title: String?
) : SuperMenuBasic(MenuSectionType.FUN) {

   fun toOneLinerItem(): OneLinerItem = OneLinerItem(title, _subtitle)
}
