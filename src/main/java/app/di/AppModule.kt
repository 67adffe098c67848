package app.di

import ad.banner.factory.BannerAdFactory
import advertising.AdManagerProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ViewModelScoped

@Module
internal object AppModule {

    /**
     * One instance per ViewModel component, whatever AdManagerProvider.getAdManager() returns on
     * first request.
     */
    @Provides
    @ViewModelScoped
    fun provideSessionStore(): BannerAdFactory = AdManagerProvider.getAdManager()
}
