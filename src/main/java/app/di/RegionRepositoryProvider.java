package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.pills.data.RegionDao;
import app.region.RegionRepository;

public final class RegionRepositoryProvider {
    /**
     * Dispatcher and RegionDao are forwarded unchanged, in that order, to RegionModule.
     */
    public static RegionRepository provide(CoroutineDispatcher dispatcherProvider, RegionDao daoProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RegionModule.INSTANCE.provideRegionRepository(dispatcherProvider, daoProvider));
    }
}
