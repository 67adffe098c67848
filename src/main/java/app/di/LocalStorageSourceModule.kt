/*
 * Supplies SectionArticleCache. It is unscoped, so each injection constructs a new cache.
 */
package app.di

import dagger.Module
import dagger.Provides
import section.recommendation.SectionArticleCache

@Module
internal object LocalStorageSourceModule {
    @Provides
    fun provideLocalStorage(): SectionArticleCache {
        return SectionArticleCache()
    }
}
