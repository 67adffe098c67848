/*
 * Obtains RegionDao from AppDatabase and wraps it, together with the @IoDispatcher dispatcher, in
 * RegionRepositoryImpl. Both providers are unscoped.
 */
package app.di

import app.pills.data.RegionDao
import app.region.RegionRepository
import app.region.RegionRepositoryImpl
import com.pritefen.db.AppDatabase
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object RegionModule {

    @Provides
    fun provideRegionDao(
        appDatabase: AppDatabase
    ) : RegionDao = appDatabase.getRegionDao()

    @Provides
    fun provideRegionRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        regionDao: RegionDao,
    ) : RegionRepository {
        // The constructor takes the DAO first, the reverse of the parameter order.
        return RegionRepositoryImpl(regionDao, dispatcher)
    }
}
