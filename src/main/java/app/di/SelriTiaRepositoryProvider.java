/*
 * Asks the passed SelriTiaFeedModule to build a SelriTiaRepository through
 * provideSelriTiaFeedRepository, passing a CoroutineDispatcher and a SelriTiaApi in that order. A
 * null result throws NullPointerException.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network2.SelriTiaApi;
import selritia.SelriTiaRepository;

public final class SelriTiaRepositoryProvider {
    public static SelriTiaRepository provide(SelriTiaFeedModule instance, CoroutineDispatcher dispatcherProvider, SelriTiaApi selriTiaApiProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSelriTiaFeedRepository(dispatcherProvider, selriTiaApiProvider));
    }
}
