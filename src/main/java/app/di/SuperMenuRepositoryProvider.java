package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network2.SuperMenuApi;
import supermenu.SuperMenuRepository;

public final class SuperMenuRepositoryProvider implements mv.a_2 {
    /**
     * The SuperMenuRepository is built by SelriTiaModule.provideSelriTiaRepository; trace this
     * binding through that method.
     */
    public static SuperMenuRepository provide(SelriTiaModule instance, CoroutineDispatcher dispatcherProvider, SuperMenuApi superMenuApiProvider) {
        return bs.b_2.c(instance.provideSelriTiaRepository(dispatcherProvider, superMenuApiProvider));
    }
}
