/*
 * Holds one article as parsed from JSON by a Moshi-generated adapter, and derives its teaser style
 * and article kind from the free-text style type and article type. toTeaserItem copies the shared
 * fields into a TeaserItem and passes null for the slots this model has no data for. toBundle
 * flattens the article into a Bundle, turning nested picture, style, live-video and tracking data
 * into child bundles. createDefault builds an empty placeholder instance.
 */
package com.zenvafen.core.model.data

import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.squareup.moshi.JsonClass
import java.util.Locale
import java.util.UUID

/**
 * Model representing the data of the article.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ArticleItem(
    val uniqueId: String? = UUID.randomUUID().toString(),
    val id: String?,
    val title: String?,
    val label: String?,
    val introText: String?,
    val additionalText: String?,
    val detailUrl: String?,
    val publicationDate: String?,
    val picture: Picture?,
    val video: Boolean?,
    val style: Style?,
    val externalUrl: String?,
    val liveVideoData: LiveVideoData?,
    val paidContent: Boolean?,
    val articleType: String?,
    val commentsEnabled: Boolean?,
    val commentCount: Int?,
    val trackingEvents: List<TrackingEvents>?,
    val validUntil: String?,
    val localNewsAnalytics: Map<String, String>?,
    val url: String? = null,
    val location: String? = null,
    val timeSincePublication: String? = null,
    val originalPubDate: String? = null
) {

    /**
     * The type is uppercased with Locale.ROOT, so the check ignores case the same way on every
     * device, and "standard" or "Standard" both match. A null style or null type compares null to
     * the literal and yields false.
     */
    val isTypeStandard: Boolean
        get() = style?.type?.uppercase(Locale.ROOT) == "STANDARD"

    /**
     * Matches the same way, so "picture" becomes "PICTURE" and is true.
     */
    val isTypePicture: Boolean
        get() = style?.type?.uppercase(Locale.ROOT) == "PICTURE"

    /**
     * Matches the same way, so a missing style is false here too.
     */
    val isTypeText: Boolean
        get() = style?.type?.uppercase(Locale.ROOT) == "TEXT"

    /**
     * Depends only on whether live video data is present, not on articleType, so it can differ
     * from isLive.
     */
    val isLiveVideoTeaser: Boolean
        get() = liveVideoData != null

    /**
     * Reads articleType rather than the style type, and a null articleType is false.
     */
    val isLive: Boolean
        get() = articleType?.uppercase(Locale.ROOT) == "LIVE"

    /**
     * Matches the same way as isLive, so "evtavio" is true.
     */
    val isEvtavio: Boolean
        get() = articleType?.uppercase(Locale.ROOT) == "EVTAVIO"

    /**
     * Converts current data to {@link TeaserItem} class.
     */
    fun toTeaserItem() = TeaserItem(
        id = id,
        title = title,
        label = label,
        introText = introText,
        additionalText = additionalText,
        detailUrl = detailUrl,
        publicationDate = publicationDate,
        picture = picture,
        video = video,
        style = style,
        externalUrl = externalUrl,
        liveVideoData = liveVideoData,
        paidContent = paidContent,
        articleType = articleType,
        commentsEnabled = commentsEnabled,
        commentCount = commentCount,
        trackingEvents = trackingEvents,
        null,
        null,
        validUntil = validUntil,
        localNewsAnalytics = localNewsAnalytics,
        location = location,
        null,
        timeSincePublication = timeSincePublication,
        originalPubDate = originalPubDate
    )

    /**
     * Converts the current article data to {@link Bundle} object.
     */
    fun toBundle(): Bundle = bundleOf(
        "id" to id,
        "title" to title,
        "label" to label,
        "introText" to introText,
        "additionalText" to additionalText,
        "detailUrl" to detailUrl,
        "publicationDate" to publicationDate,
        "picture" to picture?.toBundle(),
        "video" to video,
        "style" to style?.toBundle(),
        "externalUrl" to externalUrl,
        "paidContent" to paidContent,
        "articleType" to articleType,
        "commentsEnabled" to commentsEnabled,
        "commentCount" to commentCount,
        "validUntil" to validUntil,
        "localNewsAnalytics" to localNewsAnalytics,
        "url" to url,
        "location" to location,
        "liveVideoData" to liveVideoData?.toBundle(),
        "trackingEvents" to trackingEvents?.map { item -> item.toBundle() }
    )

    companion object {

        // Every field is null except paidContent and commentsEnabled, which are false so checks on
        // them never meet null. The uniqueId default still runs on each call, so two defaults get
        // different UUIDs and are not equal as data classes.
        fun createDefault(): ArticleItem {
            return ArticleItem(
                id = null,
                title = null,
                label = null,
                introText = null,
                additionalText = null,
                detailUrl = null,
                publicationDate = null,
                picture = null,
                video = null,
                style = null,
                externalUrl = null,
                liveVideoData = null,
                paidContent = false,
                articleType = null,
                commentsEnabled = false,
                commentCount = null,
                trackingEvents = null,
                validUntil = null,
                localNewsAnalytics = null,
                url = null,
                location = null,
                timeSincePublication = null,
                originalPubDate = null
            )
        }
    }
}
