package app.region

import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionList
import kotlinx.coroutines.flow.Flow

interface RegionRepository {
    fun getAvailableRegionsList(): Flow<RegionSelectionList>

    suspend fun getActiveRegion(): Region?

    suspend fun deleteSelectedRegion(region: Region)

    suspend fun getRecentlySelected(): List<Region>

    suspend fun deleteAllRegions()

    suspend fun storeSelectedRegion(region: Region)
}
