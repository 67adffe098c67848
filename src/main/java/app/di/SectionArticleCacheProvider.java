package app.di;

import section.recommendation.SectionArticleCache;

public final class SectionArticleCacheProvider implements mv.a_2 {
    /**
     * The cache comes from LocalStorageSourceModule.provideLocalStorage; nothing is kept in this
     * class.
     */
    public static SectionArticleCache provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(LocalStorageSourceModule.INSTANCE.provideLocalStorage());
    }
}
