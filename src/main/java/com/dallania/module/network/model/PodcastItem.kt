/*
 * A podcast menu section read from JSON; the subtitle key fills _subtitle, and two accessors turn
 * a missing subtitle or title into an empty string.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.MenuSectionType

@JsonClass(generateAdapter = true)
open class PodcastItem(
  @Json(name = "subtitle") val _subtitle: String?,
  @Json(name = "title") val title: String?,
  val items: List<RowItem>?
) : SuperMenuBasic(MenuSectionType.PODCAST) {

  val subtitleOrEmpty: String get() = _subtitle ?: ""

  val titleOrEmpty: String get() = title ?: ""
}
