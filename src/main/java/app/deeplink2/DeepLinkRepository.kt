/*
 * Loads deep-link destinations remotely: regions from the search service and sections from the
 * live service. Any exception is printed and becomes an empty list, so callers cannot tell a
 * failure from no data.
 */
package app.deeplink2

import app.network3.ApiServices
import com.zenvafen.core.model.data.RegionDeepLinkEntity
import com.zenvafen.core.model.data.SectionDeepLinkEntity

class DeepLinkRepository : DeepLinkSource {

    override suspend fun getRegionsList(): List<RegionDeepLinkEntity> {
        return try {
            val response =
                ApiServices
                    .getSearchService()
                    .getRegionNavigation()

            // Merges the regions of every section into one list, converting each into a
            // RegionDeepLinkEntity.
            response.sections
                .flatMap { it.regions }
                .map { it.toRegionDeepLinkEntity() }

        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    override suspend fun getSectionList(): List<SectionDeepLinkEntity> {
        return try {
            val response =
                ApiServices
                    .getLiveService()
                    .getAllSections()

            // A null sections field also yields an empty list.
            response.sections ?: emptyList()

        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
