/*
 * Builds NavBarNotificationsService by passing the NavBarNotificationHistoryDao to
 * CoreModule.INSTANCE.provideNavBarNotifications. A null return is rejected with
 * NullPointerException.
 */
package app.di;

import app.pills.data.NavBarNotificationHistoryDao;
import navbar.NavBarNotificationsService;

public final class NavBarNotificationsServiceProvider {
    public static NavBarNotificationsService provide(NavBarNotificationHistoryDao navigationDaoProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideNavBarNotifications(navigationDaoProvider));
    }
}
