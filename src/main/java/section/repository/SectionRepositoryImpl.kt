/*
 * Loads a section over the network and packages its teasers, pill navigation and tracking events,
 * while recording the article ids its teasers reference. getSectionData records those ids via
 * collectPillIds, then builds pills in server order or ranks them by stored click counts,
 * depending on the variant fixed at construction. getPillOrder reads that shared list, so it
 * reflects a section only after a getSectionData flow has been collected.
 */
package section.repository

import app.experiment.RemoteConfigAssigner
import app.experiment.Experiment
import app.experiment.Variant
import app.network2.RegionPromotionApi
import app.network3.ApiServices
import app.pills.data.PillClicksDao
import app.pills.ui.PillItem
import app.pills.ui.PillType
import app.section.api.SectionApi
import app.util.TextSanitizer
import com.dallania.module.network.model.BreakingNewsTeaser
import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.DossierTeaser
import com.dallania.module.network.model.DuoTeaser
import com.dallania.module.network.model.MiniCarouselTeaser
import com.dallania.module.network.model.RegionPromotionResponse
import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.SectionResponse
import com.dallania.module.network.model.TeaserBlock
import com.dallania.module.network.model.UnoTeaser
import com.dallania.module.network.model.PeldeRioTeaser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The variant default is evaluated once at construction, so an existing instance keeps its pill
 * ordering mode.
 */
class SectionRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val htmlConverter: TextSanitizer = TextSanitizer(),
    private val pillClicksDao: PillClicksDao,
    private val regionPromotionService: RegionPromotionApi = ApiServices.getOptionService(),
    private val sectionNetworkService: SectionApi = ApiServices.getLiveService(),
    private val variant: Variant = RemoteConfigAssigner.assign(Experiment.PILL_BAR_SORTING)
) : SectionRepository {
    /**
     * Replaced wholesale on every section load and read only through getPillOrder; it starts
     * empty.
     */
    private val pillIds: ArrayList<String> = ArrayList()

    // Stores the distinct article ids of all teaser blocks in the section
    private fun collectPillIds(newSectionContent: List<TeaserBlock>) {
        (newSectionContent.flatMap { block ->
            when (block) {
                is CompactTeaser -> listOf(block.safeArticle.id)
                is DossierTeaser -> block.visibleArticles.map { article ->
                    article.id
                } + block.primaryArticleOrDefault.id
                is DuoTeaser -> block.articles.map { article ->
                    article.id
                }
                is UnoTeaser -> listOf(block.nonNullArticle.id)
                is RegionPromotionTeaser -> block.getCarouselArticleList()?.map { carouselArticle ->
                    carouselArticle.id
                } ?: emptyList()
                is BreakingNewsTeaser -> block.safeArticleList.map { breakingArticle ->
                    breakingArticle.id
                } + block.safePrimaryArticle.id
                is MiniCarouselTeaser -> (block.articleList?.map { carouselArticle ->
                    carouselArticle.id
                } ?: emptyList()) + block.primaryArticle?.id
                is PeldeRioTeaser -> (block.articleList?.map { carouselArticle ->
                    carouselArticle.id
                } ?: emptyList()) + block.primaryArticle?.id
                else ->  emptyList()
            }
        }).filterNotNull().distinct().also { distinctIds ->
            pillIds.clear()
            // Clearing first drops ids from any earlier section; blocks yielding [a, b] and [b,
            // null] store [a, b].
            pillIds.addAll(distinctIds)
        }
    }

    // Trending pills first, then by click count (most clicked first), then by original position
    private suspend fun getPillsByClickSorting(newSectionResponse: SectionResponse): List<PillItem> {
        // Loaded once per call rather than once per pill, then searched linearly for each
        // navigation entry.
        val pillClicks = pillClicksDao.getAll()
        // Example: A at index 0 with 5 clicks, B at index 1 trending with 0 clicks, and C at index
        // 2 with 5 clicks sort to B, A, C; A precedes C only through the index tie-break.
        return newSectionResponse.navigationOrEmpty.asSequence().mapIndexed { index, navigationData ->
            val pillItem = PillItem(
                pillType = PillType.SECTION,
                title = htmlConverter.sanitize(navigationData.title),
                key = navigationData.uri ?: "",
                trending = navigationData.trending ?: false
            )
            // Clicks are matched by the sanitized pill title, not the uri key; a title with no
            // stored entry counts as 0 clicks.
            val clickCount = pillClicks.find { pillClickEntity ->
                pillClickEntity.id == pillItem.title
            }?.clickCount ?: 0
            PillItemSortContext(
                pillItem,
                index,
                clickCount
            )
        }.sortedWith(
            compareBy<PillItemSortContext> { pillItemSortContext ->
                !pillItemSortContext.pillItem.trending
            }.thenByDescending { pillItemSortContext ->
                pillItemSortContext.clickCount
            }.thenBy { pillItemSortContext ->
                pillItemSortContext.index
            }
        ).map { pillItemSortContext ->
            pillItemSortContext.pillItem
        }.toList()
    }

    /**
     * Keeps the server's navigation order and never touches the click database; a missing uri
     * becomes an empty key and a missing trending flag false, as in the sorted path.
     */
    private fun toNavigationItems(newSectionResponse: SectionResponse): List<PillItem> {
        return newSectionResponse.navigationOrEmpty.map { navigationData ->
            PillItem(
                pillType = PillType.SECTION,
                title = htmlConverter.sanitize(navigationData.title),
                key = navigationData.uri ?: "",
                trending = navigationData.trending ?: false
            )
        }
    }

    /**
     * Returns a copy, so callers are unaffected when a later section load clears and refills the
     * list.
     */
    override fun getPillOrder(): List<String> = pillIds.toList()

    /**
     * Cold flow: the request is made on each collection, not when this method is called.
     */
    override fun getRegionPromotion(key: String): Flow<RegionPromotionResponse> = flow {
        emit(regionPromotionService.getRegionPromotion(key))
    }.flowOn(dispatcher)

    /**
     * Each collection refetches, overwrites the stored ids, then emits one bundle; network errors
     * reach the collector.
     */
    override fun getSectionData(key: String): Flow<SectionBundle> = flow {
        sectionNetworkService.getSection(key).run {
            collectPillIds(sectionContentOrEmpty)
            // Only BASELINE keeps server order; every other variant uses click-based ranking,
            // which also makes the DAO call inside this flow.
            if (variant == Variant.BASELINE) {
                toNavigationItems(this)
            } else {
                getPillsByClickSorting(this)
            }.run {
                // The section key doubles as the bundle's section name.
                SectionBundle(
                    sectionContent = sectionContentOrEmpty,
                    sectionNavigation = this,
                    sectionName = key,
                    trackingEvents = trackingEventsOrEmpty
                )
            }
        }.let { emit(it) }
    }.flowOn(dispatcher)
}
