package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherProvider implements mv.a_2 {
    /**
     * The CoroutineDispatcher comes from AppDependenciesModule.provideIoDispatcher; nothing is
     * held here.
     */
    public static CoroutineDispatcher provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideIoDispatcher());
    }
}
