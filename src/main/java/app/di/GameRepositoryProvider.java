/*
 * Asks the passed GameModule to build a GameRepository from a CoroutineDispatcher and a GameApi,
 * passed in that order. A null return throws NullPointerException.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.network2.GameApi;
import app.viewmodel.GameRepository;

public final class GameRepositoryProvider {
    public static GameRepository provide(GameModule instance, CoroutineDispatcher dispatcherProvider, GameApi gameApiProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGameRepository(dispatcherProvider, gameApiProvider));
    }
}
