/*
 * Supplies SectionArticleCache from LocalStorageSourceModule.INSTANCE.provideLocalStorage. get()
 * delegates to provide(), and checkNotNullFromProvides rejects a null result with
 * NullPointerException.
 */
package app.di;

import section.recommendation.SectionArticleCache;

public final class SectionArticleCacheProvider implements dagger.internal.Factory<SectionArticleCache> {
    @Override
    public SectionArticleCache get() {
        return provide();
    }

    public static SectionArticleCache provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(LocalStorageSourceModule.INSTANCE.provideLocalStorage());
    }
}
