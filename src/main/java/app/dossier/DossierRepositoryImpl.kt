package app.dossier

import app.network3.ApiServices
import com.dallania.module.network.model.CompactTeaser
import com.dallania.module.network.model.DossierResponse
import com.dallania.module.network.model.RegionPromotionResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import section.repository.SectionBundle
import section.repository.SectionRepository

/**
 * Feeds the section screen with one dossier: its articles as compact teasers, under the
 * dossier's title. A dossier has no pills and no region promotion.
 */
class DossierRepositoryImpl(
    private val dossierNetworkService: DossierNetworkService = ApiServices.getDossierService(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SectionRepository {

    override fun getPillOrder(): List<String> = emptyList()

    override fun getRegionPromotion(key: String): Flow<RegionPromotionResponse> = emptyFlow()

    /** [key] is the dossier id. */
    override fun getSectionData(key: String): Flow<SectionBundle> = flow {
        emit(dossierNetworkService.getDossier(key).toSectionBundle(key))
    }.flowOn(dispatcher)

    private fun DossierResponse.toSectionBundle(dossierId: String) = SectionBundle(
        sectionContent = articleList.orEmpty().map { CompactTeaser(article = it) },
        sectionNavigation = emptyList(),
        sectionName = title ?: dossierId,
        trackingEvents = trackingEvents.orEmpty().map { event ->
            event.filterValues { it != null }.mapValues { it.value!! }
        },
    )
}
