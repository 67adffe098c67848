package app.di;

import app.pills.data.TagPushCategoryDao;
import com.pritefen.db.AppDatabase;

public final class TagPushCategoryDaoProvider {
    /**
     * The TagPushCategoryDao comes from TagPushModule.provideTagPushDao on the given database.
     */
    public static TagPushCategoryDao provide(AppDatabase databaseProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushDao(databaseProvider));
    }
}
