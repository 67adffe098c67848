package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import types.SuperMenuType

@JsonClass(generateAdapter = true)
open class PodcastItem(
  @Json(name = "subtitle") val _subtitle: String?,
  @Json(name = "title") val title: String?,
  val items: List<RowItem>?
) : SuperMenuBasic(SuperMenuType.PODCAST) {

  /**
   * Returns "" instead of null so callers need no null check.
   */
  fun getSubtitleOrEmpty(): String = _subtitle ?: ""

  fun getTitleOrEmpty(): String = title ?: ""
}
