/*
 * Holds one teaser as parsed data, with every field nullable, and derives from it case-insensitive
 * checks of the style type and the article type, plus a conversion into ArticleItem. The Boolean
 * getters compute their result on each read rather than storing it, so they follow whatever style
 * and articleType the instance holds. A null style, style type or article type makes each of those
 * checks false.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import java.util.Locale

@Keep
data class TeaserItem(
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
    val price: String?,
    val oldPrice: String?,
    val validUntil: String?,
    val localNewsAnalytics: Map<String, String>?,
    val location: String?,
    val duration: String?,
    val timeSincePublication: String?,
    val originalPubDate: String?
) {
    /**
     * Uppercasing with Locale.ROOT makes the match case-insensitive without locale-dependent
     * casing rules, so a type of "picture" or "Picture" gives true.
     */
    val isTypePicture: Boolean
        get() = this.style?.type?.uppercase(Locale.ROOT) == "PICTURE"

    val isEvtavio: Boolean
        get() = this.articleType?.uppercase(Locale.ROOT) == "EVTAVIO"

    val isLive: Boolean
        get() = this.articleType?.uppercase(Locale.ROOT) == "LIVE"

    val isTypeText: Boolean
        get() = this.style?.type?.uppercase(Locale.ROOT) == "TEXT"

    val isTypeStandard: Boolean
        get() = this.style?.type?.uppercase(Locale.ROOT) == "STANDARD"

    /**
     * Copies fields one to one into ArticleItem by name; price, oldPrice and duration are not
     * passed.
     */
    fun toArticleItem(): ArticleItem {
        return ArticleItem(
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
            validUntil = validUntil,
            localNewsAnalytics = localNewsAnalytics,
            location = location,
            timeSincePublication = timeSincePublication,
            originalPubDate = originalPubDate
        )
    }

    /**
     * True whenever live video data is present, whatever the articleType, so it can differ from
     * isLive.
     */
    val isLiveVideoTeaser: Boolean
        get() = liveVideoData != null

    companion object
}
