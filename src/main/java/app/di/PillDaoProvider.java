package app.di;

import app.pills.data.PillDao;
import com.pritefen.db.AppDatabase;

public final class PillDaoProvider {
    /**
     * The PillDao comes from CoreModule.provideNavBarNotificationHistoryDao on the given database.
     */
    public static PillDao provide(AppDatabase databaseProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideNavBarNotificationHistoryDao(databaseProvider));
    }
}
