/*
 * Serves section recommendations cache-first. A cached list for the section is emitted directly;
 * otherwise the network is called, and the returned article sections are flattened into one list,
 * cached and emitted. The flow runs on the injected dispatcher, and each collection emits a single
 * list.
 */
package section.recommendation

import app.network2.SectionRecommendationApi
import com.dallania.module.network.model.ArticlesSectionsRecommendation
import com.zenvafen.core.model.data.ArticleItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SectionRecommendationRepositoryImpl(
    val networkService: SectionRecommendationApi,
    private val dispatcher: CoroutineDispatcher,
    val localStorage: SectionArticleCache
) : SectionRecommendationRepository {
    override fun getSectionRecommendationList(request: SectionRecommendationRequest): Flow<List<ArticleItem>> {
        return flow {
            // check if exists in cache
            val cachedArticles = localStorage.getCachedArticles(request.section)
            // if cache is present, return data from cache
            if (cachedArticles != null) {
                // An empty cached list still counts as a hit, so an empty network result is reused
                // until it is evicted.
                emit(cachedArticles)
            } else {
                // if cache is absent, check the network (third parameter left at its default)
                val result = networkService.getSectionRecommendations(
                    request.section,
                    request.size,
                    consentString = request.consentString,
                    tcf2AuthId = request.tcf2AuthId,
                    deviceId = request.deviceId,
                    userId = request.userId,
                    platform = request.platform
                )
                // Recommendation kinds other than article sections are dropped. If recommendations
                // is null, the chain yields null, and the else branch emits an empty list without
                // caching it.
                result.recommendations?.filterIsInstance<ArticlesSectionsRecommendation>().let { articleSectionList ->
                    if (articleSectionList != null){
                        val list = arrayListOf<ArticleItem>()
                        // Sections are concatenated in response order, and a section with a null
                        // articleList adds nothing.
                        for (articleSection in articleSectionList) {
                            list.addAll(articleSection.articleList ?: emptyList())
                         }
                        localStorage.cacheArticles(request.section, list)
                        emit(list)
                    } else {
                        emit(emptyList())
                    }
                }
            }

        }.flowOn(dispatcher)
    }
}
