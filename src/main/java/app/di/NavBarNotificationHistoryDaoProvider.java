package app.di;

import app.pills.data.NavBarNotificationHistoryDao;
import com.pritefen.db.AppDatabase;

public final class NavBarNotificationHistoryDaoProvider {
    /**
     * The NavBarNotificationHistoryDao comes from CoreModule.provideNavBarNotificationHistoryDao on the given database.
     */
    public static NavBarNotificationHistoryDao provide(AppDatabase databaseProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideNavBarNotificationHistoryDao(databaseProvider));
    }
}
