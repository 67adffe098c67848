package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.pills.data.PillStoreDao;
import app.region.RegionRepository;

public final class RegionRepositoryProvider {
    /**
     * Dispatcher and PillStoreDao are forwarded unchanged, in that order, to RegionModule.
     */
    public static RegionRepository provide(CoroutineDispatcher dispatcherProvider, PillStoreDao daoProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RegionModule.INSTANCE.provideRegionRepository(dispatcherProvider, daoProvider));
    }
}
