package app.di

import ad.banner.factory.BannerAdFactory
import advertising.AdManagerLocator
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ViewModelScoped

@Module
internal object AppModule {

    /**
     * One instance per ViewModel component, whatever AdManagerLocator.adManager holds on
     * first request.
     */
    @Provides
    @ViewModelScoped
    fun provideSessionStore(): BannerAdFactory = AdManagerLocator.adManager
}
