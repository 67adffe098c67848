/*
 * Models a news menu section read from JSON, tagged NEWS, with highlighted and full item lists, a
 * show-all label and an icon.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.MenuSectionType

@JsonClass(generateAdapter = true)
data class NewsData(
  @param:Json(name = "title") val _title: String?,
  @param:Json(name = "subtitle") val _subtitle: String?,
  val highlightedItems: List<CompositeBlockSubItems>? = listOf(),
  val allItems: List<CompositeBlockSubItems>? = listOf(),
  @param:Json(name = "showAllButtonText") val _showAllButtonText: String?,
  val iconCompositeBlock: IconSuperMenu?,
) : SuperMenuBasic(MenuSectionType.NEWS) {
  /**
   * Null titles, subtitles and button text read as empty strings, while the raw fields keep the
   * null.
   */
  val title get() = _title.orEmpty()
  val subtitle get() = _subtitle.orEmpty()

  val showAllButtonText get() = _showAllButtonText.orEmpty()
}
