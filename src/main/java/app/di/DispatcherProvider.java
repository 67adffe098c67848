/*
 * Supplies the CoroutineDispatcher from AppDependenciesModule.INSTANCE.provideIoDispatcher;
 * several repository providers here take this type as input. A null result throws
 * NullPointerException.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherProvider implements dagger.internal.Factory<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return provide();
    }

    public static CoroutineDispatcher provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideIoDispatcher());
    }
}
