/*
 * Builds the flat row list for a recommendation screen from cross-promotion data, and loads
 * recommendation responses through a small in-memory cache. mergeCrossPromos takes articles and
 * videos from recommendationList, falls back to those in lanviTec when a section is empty, places
 * one ad among the articles, and puts a label row before each section. loadLanviTecItems wraps
 * that merge so any exception gives two empty lists. getRecommendationList checks the LRU cache by
 * article id before asking the repository, then caches each response it emits.
 */
package app.recommendation

import android.util.LruCache
import app.lanvitec.LanviTec
import app.dynamicconfig.DynamicConfigUtils
import app.models.RecommendationRequest
import com.dallania.module.network.model.AD
import com.dallania.module.network.model.ADCrossPromotion
import com.dallania.module.network.model.ArticlesCrossPromotion
import com.dallania.module.network.model.CrossPromotionBasic
import com.dallania.module.network.model.RecommendationResponse
import com.dallania.module.network.model.VideoCrossPromotion
import com.mecom.bd.nl.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

class RecommendationUseCase(
    private val repository: RecommendationRepository
) {
    /**
     * Holds up to 15 responses keyed by articleId; putting a 16th evicts the least recently used
     * one.
     */
    private val cache = LruCache<String, RecommendationResponse>(15)

    private fun separateAdSlot(
        ad: AD?,
        list: List<LanviTec.AdPromo>
    ): Pair<LanviTec.AdPromo?, List<LanviTec.AdPromo>> {
        // A supplied ad always takes the slot, and the lanviTec ads are returned untouched, so ads
        // matching the slot still appear later in rest.
        return if (ad != null) {
            LanviTec.AdPromo(ad.config, ad.hashCode(), ad.pos) to list
        } else {
            // take the first ad placed in the configured recommendation slot, keep the others
            list.find { isAdSlot(it) } to list.filter { !isAdSlot(it) }
        }
    }
    /**
     * The slot name is read from dynamic config on every call, with "recommendations--1" as the
     * default.
     */
    private fun isAdSlot(promo: LanviTec.AdPromo) =
        promo.pos == DynamicConfigUtils.getString(arrayOf("RECOMMENDATION_AD_SLOT"), "recommendations--1")

    private fun mergeCrossPromos(
        lanviTec: List<CrossPromotionBasic>,
        ad: AD?,
        recommendationList: List<CrossPromotionBasic>
    ): Pair<List<LanviTec>, List<String>> {
        val ads =
            lanviTec.filterIsInstance<ADCrossPromotion>().map {
                LanviTec.AdPromo(it.config, it.hashCode(), it.pos)
            }
        val (firstAd, rest) = separateAdSlot(ad, ads)
        val lanviTecArticles =
            lanviTec.filterIsInstance<ArticlesCrossPromotion>().flatMap { it.articleList }
                .map { LanviTec.ArticlesLanviTec(it) }
        val articleItems =
            recommendationList
                .filterIsInstance<ArticlesCrossPromotion>()
                .flatMap { it.articleList }
                .map { LanviTec.ArticlesLanviTec(it) }
        val articles =
            (if (articleItems.isNotEmpty()) articleItems else lanviTecArticles)
                .toMutableList<LanviTec>().apply {
                    // The ad goes at index 2, or at the end when there are fewer than two
                    // articles; with one article the list becomes [article, ad].
                    if (firstAd != null) add(minOf(2, size), firstAd)
                }
        val lanviTecVideos =
            lanviTec.filterIsInstance<VideoCrossPromotion>().flatMap { it.articleList }
                .map { LanviTec.VideosLanviTec(it) }
        val items =
            recommendationList
                .filterIsInstance<VideoCrossPromotion>()
                .flatMap { it.articleList }
                .map { LanviTec.VideosLanviTec(it) }
        val videos = if (items.isNotEmpty()) items else lanviTecVideos
        // Row order is read-more label, articles with the ad, remaining ads, view-more label,
        // videos.
        val articleList =
            listOf(LanviTec.LabelLanviTec(R.string.read_more)) +
                    articles +
                    rest +
                    listOf(LanviTec.LabelLanviTec(R.string.view_more)) +
                    videos
        // Keeps only article rows with non-null ids, in display order; label, ad and video rows
        // are skipped.
        val lanviTecNavigationIdsList =
            articleList
                .filterIsInstance<LanviTec.ArticlesLanviTec>()
                .mapNotNull { it.articleItem.id }

        return articleList to lanviTecNavigationIdsList
    }

    fun loadLanviTecItems(
        lanviTec: List<CrossPromotionBasic>,
        ad: AD?,
        recommendationList: List<CrossPromotionBasic>
    ): Pair<List<LanviTec>, List<String>> {
        return try {
            mergeCrossPromos(lanviTec, ad, recommendationList)
        } catch (ex: Exception) {
            ex.printStackTrace()
            emptyList<LanviTec>() to emptyList()
        }
    }

    fun getRecommendationList(rec: RecommendationRequest): Flow<RecommendationResponse> {
        // The cache is read once, when the flow is built and not when it is collected.
        val cachedRecommendation = cache[rec.articleId]
        return flowOf(cachedRecommendation).flatMapMerge {
            if (it != null) {
                flowOf(it)
            } else {
                // Every emitted response is cached, so a later emission replaces an earlier one
                // for the same articleId.
                repository.getRecommendationList(rec).onEach {
                    cache.put(rec.articleId, it)
                }
            }
        }
    }
}
