/*
 * Implements RegionRepository by combining a remote region navigation fetch with local storage
 * through RegionDao. getAvailableRegionsList fetches from the search service, converts each
 * navigation entry into a Region, passes the keys of every fetched region to the DAO and then
 * emits one RegionSelectionList. The other methods build ActiveRegionEntity or RegionEntity values
 * from a Region's key and name, or map stored rows back to Region. The flow and deleteAllRegions
 * run on the injected dispatcher, while the other DAO calls switch to Dispatchers.IO.
 */
package app.region

import app.network3.ApiServices
import app.pills.data.RegionDao
import app.storage.entity.ActiveRegionEntity
import app.storage.entity.RegionEntity
import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionList
import com.pritefen.region.RegionSelectionListItem
import com.zenvafen.core.model.data.RegionNavigation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class RegionRepositoryImpl(
    private val regionDao: RegionDao,
    private val dispatcher: CoroutineDispatcher
) : RegionRepository {

    private suspend fun deleteOutdatedRegionsFromRecent(keys: List<String>) {
        regionDao.removeKeys(keys)
        regionDao.removeAll(keys)
    }

    override fun getAvailableRegionsList(): Flow<RegionSelectionList> = flow {
        val regionNavigationModel = ApiServices.getSearchService().getRegionNavigation()
        // Each key is the last path segment: a url of "/regions/north/" trims to "regions/north"
        // and yields "north", and a url with no slash yields the whole string.
        val highlighted = regionNavigationModel.highlighted.map { it.toRegion() }
        val regionSelectionModels = regionNavigationModel.sections.map {
            RegionSelectionListItem(
                name = it.name,
                regions = it.regions.map { region ->
                    region.toRegion()
                }
            )
        }
        // Highlighted regions come first, then section regions in order, and a region listed in
        // both appears twice because plain list concatenation keeps duplicates.
        val allKeys = highlighted + regionSelectionModels.flatMap { it.regions }
        // This runs before emit, so the DAO calls finish before collectors receive the list, and
        // an exception from the fetch or the DAO ends the flow without emitting anything.
        deleteOutdatedRegionsFromRecent(allKeys.map { it.key })
        emit(
            RegionSelectionList(
                sections = regionSelectionModels,
                highlighted = highlighted,
                mergedRegions = allKeys
            )
        )
    }.flowOn(dispatcher)

    // The region key is taken from the navigation URL's path segments
    private fun RegionNavigation.toRegion() = Region(
        name = this.name,
        key = this.url.trim('/').substringAfterLast('/')
    )

    /**
     * Yields null when loadLatest returns null, and otherwise builds a Region from the stored name
     * and key.
     */
    override suspend fun getActiveRegion(): Region? = withContext(Dispatchers.IO) {
        regionDao.loadLatest()
            ?.let {
                Region(
                    name = it.name,
                    key = it.key
                )
            }
    }

    override suspend fun deleteSelectedRegion(region: Region) = withContext(Dispatchers.IO) {
        val regionEntity = RegionEntity(
            key = region.key,
            name = region.name
        )

        regionDao.delete(regionEntity)
    }

    override suspend fun getRecentlySelected(): List<Region> = withContext(Dispatchers.IO) {
        return@withContext regionDao.getAll()
            .map {
                Region(
                    name = it.name,
                    key = it.key
                )
            }
    }

    override suspend fun deleteAllRegions() = withContext(dispatcher) {
        regionDao.reset()
        regionDao.clear()
    }

    override suspend fun storeSelectedRegion(region: Region) = withContext(Dispatchers.IO) {

        val pendingRecent = ActiveRegionEntity(
            key = region.key,
            name = region.name
        )
        val pendingEntity = RegionEntity(
            key = region.key,
            name = region.name
        )

        // clear runs before insertItem, so the new ActiveRegionEntity is inserted after it, and
        // the RegionEntity with the same key and name is then passed to update.
        regionDao.clear()
        regionDao.insertItem(pendingRecent)
        regionDao.update(pendingEntity)
    }

}
