/*
 * Notification-suggestion article block with an optional title, subtitle and a tag list whose
 * entries may be null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
data class NotificationSuggestion(
  val title: String?,
  val subtitle: String?,
  val tags: List<String?>?,
) : ArticleComponent(BlockType.NOTIFICATION_SUGGESTION)
