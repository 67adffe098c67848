/*
 * Builds a ReadLaterRepository by passing the ReadLaterDao, CoroutineDispatcher and
 * ReadLaterNetworkService, in that order, to ReadLaterModule.INSTANCE.provideReadLaterRepository.
 * A null return throws NullPointerException.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.pills.data.ReadLaterDao;
import app.readlater.ReadLaterNetworkService;
import app.readlater.ReadLaterRepository;

public final class ReadLaterRepositoryProvider {
    public static ReadLaterRepository provide(ReadLaterDao dao, CoroutineDispatcher dispatcher, ReadLaterNetworkService readLaterNetworkService) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ReadLaterModule.INSTANCE.provideReadLaterRepository(dao, dispatcher, readLaterNetworkService));
    }
}
