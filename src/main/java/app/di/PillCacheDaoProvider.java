package app.di;

import app.pills.data.PillCacheDao;
import com.pritefen.db.AppDatabase;

public final class PillCacheDaoProvider {
    /**
     * The PillCacheDao comes from TagPushModule.provideTagPushDao on the given database.
     */
    public static PillCacheDao provide(AppDatabase databaseProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushDao(databaseProvider));
    }
}
