package app.di;

import app.article.state.ArticleRepository;

public final class ArticleRepositoryProvider implements mv.a_2 {
    /**
     * Takes no inputs; AppDependenciesModule alone decides how the repository is built.
     */
    public static ArticleRepository provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideArticleDetailRepository());
    }
}
