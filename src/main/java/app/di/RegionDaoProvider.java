package app.di;

import app.pills.data.RegionDao;
import com.pritefen.db.AppDatabase;

public final class RegionDaoProvider {
    public static RegionDao provide(AppDatabase databaseProvider) {
        // The RegionDao comes from RegionModule.provideRegionDao on the given database.
        return dagger.internal.Preconditions.checkNotNullFromProvides(RegionModule.INSTANCE.provideRegionDao(databaseProvider));
    }
}
