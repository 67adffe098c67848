/*
 * Contract for loading section bundles and region promotions as flows, and for reading a pill
 * order synchronously.
 */
package section.repository

import com.dallania.module.network.model.RegionPromotionResponse
import kotlinx.coroutines.flow.Flow

interface SectionRepository {
    fun getPillOrder(): List<String>
    fun getRegionPromotion(key: String): Flow<RegionPromotionResponse>
    fun getSectionData(key: String): Flow<SectionBundle>
}
