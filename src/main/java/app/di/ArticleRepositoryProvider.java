/*
 * Supplies ArticleRepository from AppDependenciesModule.INSTANCE.provideArticleDetailRepository.
 * Each get() calls it again and this class caches nothing; a null result raises
 * NullPointerException.
 */
package app.di;

import app.article.state.ArticleRepository;

public final class ArticleRepositoryProvider implements dagger.internal.Factory<ArticleRepository> {
    @Override
    public ArticleRepository get() {
        return provide();
    }

    public static ArticleRepository provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideArticleDetailRepository());
    }
}
