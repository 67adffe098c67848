package app.di;

import app.pills.data.PillStoreDao;
import com.pritefen.db.AppDatabase;

public final class PillStoreDaoProvider {
    public static PillStoreDao provide(AppDatabase databaseProvider) {
        // The PillStoreDao comes from RegionModule.provideRegionDao on the given database.
        return dagger.internal.Preconditions.checkNotNullFromProvides(RegionModule.INSTANCE.provideRegionDao(databaseProvider));
    }
}
