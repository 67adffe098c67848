/*
 * Provides utilities built from remote config, the database and the default shared preferences: a
 * RateLimiter, the nav-bar notification service and its DAO, a RatingPrompt, and theming and date
 * formatting objects. NavBarNotificationsService depends on provideNavBarNotificationHistoryDao,
 * which in turn depends on the AppDatabase binding.
 */
package app.di

import android.content.Context
import androidx.preference.PreferenceManager
import app.pills.data.NavBarNotificationHistoryDao
import app.ratelimit.RateLimiter
import app.rating.RatingPrompt
import app.remoteconfig.RemoteConfigSource
import app.theme.ThemingRepository
import app.theme.ThemingRepositoryImpl
import app.util.DateFormatter
import com.pritefen.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import navbar.NavBarNotificationsService

@Module
internal object CoreModule {

    @Provides
    fun provideRefreshPolicy(
        remoteConfig: RemoteConfigSource
    ) : RateLimiter {
        // Read on each provision because the method is unscoped. The value 120 is passed along
        // with the key, and 120 minutes equals two hours.
        val hardRefreshMinutes =  remoteConfig.getLongValue("MINUTES_UNTIL_HARD_REFRESH", 120)
        return RateLimiter(intervalMinutes = hardRefreshMinutes)
    }

    @Provides
    fun provideNavBarNotifications(
        navBarNotificationHistoryDao: NavBarNotificationHistoryDao
    ): NavBarNotificationsService = NavBarNotificationsService(navBarNotificationHistoryDao)

    @Provides
    fun provideNavBarNotificationHistoryDao(
        appDatabase: AppDatabase
    ) : NavBarNotificationHistoryDao = appDatabase.getNavbarNotificationDao()

    /**
     * No return type is declared, so Dagger binds the inferred RatingPrompt, which wraps the
     * default SharedPreferences for the Context.
     */
    @Provides
    fun provideSettingsStore(@ApplicationContext context: Context) = PreferenceManager.getDefaultSharedPreferences(context).let {
        RatingPrompt(it)
    }

    @Provides
    @ViewModelScoped
    fun provideEmptyStore(): ThemingRepository = ThemingRepositoryImpl()

    @Provides
    @ViewModelScoped
    fun provideEmptyCache(): DateFormatter = DateFormatter()
}
