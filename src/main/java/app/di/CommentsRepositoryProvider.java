/*
 * Supplies CommentsRepository through AppDependenciesModule.INSTANCE.provideCommentsRepository.
 * get() calls provide() again on every call, holds no state, and rejects a null result with
 * NullPointerException.
 */
package app.di;

import app.article.state.CommentsRepository;

public final class CommentsRepositoryProvider implements dagger.internal.Factory<CommentsRepository> {
    @Override
    public CommentsRepository get() {
        return provide();
    }

    public static CommentsRepository provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideCommentsRepository());
    }
}
