/*
 * Turns a video carousel block, made of an optional primary article and further articles, into
 * TeaserInfo records. The primary article is reported first at position 1, then the list articles
 * after lastVisibleItem, numbered on from it; set lastVisibleItem before calling loadTeasers.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Header
import com.squareup.moshi.JsonClass
import app.feed.model.TeaserLayoutType
import app.feed.model.TeaserProvider
import text.Strings

@JsonClass(generateAdapter = true)
data class PeldeRioTeaser(
    val header: Header? = null,
    val primaryArticle: ArticleItem? = null,
    val articleList: List<ArticleItem>? = emptyList()
) : TeaserBlock(TeaserLayoutType.VIDEO_CAROUSEL), TeaserProvider {

    /**
     * Declared in the body, so it is outside the data class's equals, hashCode, copy and toString;
     * the default 0 still skips the first list article, and a value below -1 makes drop throw.
     */
    var lastVisibleItem = 0

    override fun loadTeasers(teaserIndex: Int) = mutableListOf<TeaserInfo>().also { list ->
        primaryArticle?.let {
            // Live teasers take the id from their live video data, others parse it from the
            // external URL; a missing source gives null.
            val videoId: String? = if (it.isLiveVideoTeaser) {
                it.liveVideoData?.videoProductionId
            } else {
                it.externalUrl?.let { url -> Strings.videoIdFromUrl(url, 6) }
            }

            list.add(
                TeaserInfo(
                    type = TeaserInfo.articleTeaserType(it),
                    list = type.value,
                    listPosition = "${teaserIndex + 1}",
                    contentId = videoId,
                    teaserPosition = "1",
                    recoId = it.trackingEvents?.firstOrNull()?.value?.reco_id
                )
            )
        }

        // only the articles after the last visible one are reported
        articleList
            ?.drop(lastVisibleItem + 1)
            ?.mapIndexed { i, article ->
                val videoId = article.externalUrl?.let { url -> Strings.videoIdFromUrl(url, 6) }

                // list.size is still 0 or 1 here because addAll runs after mapping, so with a
                // primary article, lastVisibleItem 2 and five list articles, the two remaining get
                // positions "2" and "3".
                TeaserInfo(
                    type = TeaserInfo.articleTeaserType(article),
                    list = type.value,
                    listPosition = "${teaserIndex + 1}",
                    contentId = videoId,
                    teaserPosition = "${i + list.size + 1}",
                    recoId = article.trackingEvents?.firstOrNull()?.value?.reco_id
                )
            }
            ?.also {
                list.addAll(it)
            }
    }
}
