/*
 * Assembles an ArticleDetailUseCase by passing the article repository, paywall resolver and
 * comments repository, in that order, to
 * AppDependenciesModule.INSTANCE.provideArticleDetailUseCase. The result goes through
 * checkNotNullFromProvides, so a null return throws NullPointerException instead of reaching
 * callers.
 */
package app.di;

import app.article.state.ArticleDetailUseCase;
import app.article.state.ArticleRepository;
import app.article.state.CommentsRepository;
import app.temptation.paywall.PaywallResolver;

public final class ArticleDetailUseCaseProvider {
    public static ArticleDetailUseCase provide(ArticleRepository repositoryProvider, PaywallResolver paywallResolverProvider, CommentsRepository commentsRepositoryProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideArticleDetailUseCase(repositoryProvider, paywallResolverProvider, commentsRepositoryProvider));
    }
}
