/*
 * Notification-suggestions teaser whose title, subtitle and tags each default to null when absent
 * from JSON.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType

@JsonClass(generateAdapter = true)
data class NotificationSuggestionsTeaser(
  @param:Json(name = "title") private val title: String? = null,
  @param:Json(name = "subtitle") val subtitle: String? = null,
  @param:Json(name = "tags") val tags: List<String>? = null,
) : TeaserBlock(TeaserLayoutType.NOTIFICATION_SUGGESTIONS) {
  /**
   * Public accessor for the private title; the JSON adapter writes through it.
   */
  fun getTitle() = title
}
