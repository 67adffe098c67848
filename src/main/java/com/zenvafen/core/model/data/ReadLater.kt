/*
 * Holds one read-later article as flat fields; the loosely typed fields accept any value, and
 * every optional field is null when omitted.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class ReadLater(
    val id: String,
    val title: String,
    val label: String,
    val introText: Any?= null,
    val additionalText: Any? = null,
    val detailUrl: String,
    val publicationDate: String,
    val picture: Picture,
    val video: Boolean,
    val style: Any? = null,
    val externalUrl: Any? = null,
    val liveVideoData: Any? = null,
    val paidContent: Boolean,
    val articleType: String,
    val commentsEnabled: Boolean,
    val commentCount: Long,
    val trackingEvents: TrackingEvents? = null
)
