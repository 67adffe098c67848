/*
 * Suspending contract for loading region and section deep-link entries, implemented by
 * DeepLinkRepository.
 */
package app.deeplink2

import com.zenvafen.core.model.data.RegionDeepLinkEntity
import com.zenvafen.core.model.data.SectionDeepLinkEntity

interface  DeepLinkSource {

    suspend fun getRegionsList(): List<RegionDeepLinkEntity>
    suspend fun getSectionList(): List<SectionDeepLinkEntity>
}
