package app.di;

import app.article.state.CommentsRepository;

public final class CommentsRepositoryProvider implements mv.a_2 {
    /**
     * Takes no inputs; each call goes back to AppDependenciesModule.provideCommentsRepository.
     */
    public static CommentsRepository provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideCommentsRepository());
    }
}
