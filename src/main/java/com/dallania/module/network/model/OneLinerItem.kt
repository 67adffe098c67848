/*
 * Promoted one-line menu item with a title, a subtitle, and optional icons and a URI that both
 * default to null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.MenuSectionType

@JsonClass(generateAdapter = true)
data class OneLinerItem(
  @param:Json(name = "title") val _title: String?,
  @param:Json(name = "subtitle") val _subtitle: String?,
  val icons: Icons? = null,
  val uri: String? = null,
) : SuperMenuBasic(MenuSectionType.PROMOTED) {
  /**
   * A missing title or subtitle reads as an empty string.
   */
  val title get() = _title.orEmpty()
  val subtitle get() = _subtitle.orEmpty()
}
