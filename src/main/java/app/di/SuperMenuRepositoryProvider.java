package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network2.SuperMenuApi;
import app.supermenu.SuperMenuRepository;

public final class SuperMenuRepositoryProvider {
    /**
     * The SuperMenuRepository is built by SelriTiaModule.provideSelriTiaRepository; trace this
     * binding through that method.
     */
    public static SuperMenuRepository provide(SelriTiaModule instance, CoroutineDispatcher dispatcherProvider, SuperMenuApi superMenuApiProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSelriTiaRepository(dispatcherProvider, superMenuApiProvider));
    }
}
