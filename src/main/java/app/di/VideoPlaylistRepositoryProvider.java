/*
 * Obtains a VideoPlaylistRepository from
 * VideoPlaylistModule.INSTANCE.provideVideoPlaylistRepository, given a CoroutineDispatcher. A null
 * return throws NullPointerException.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.videoplaylist.VideoPlaylistRepository;

public final class VideoPlaylistRepositoryProvider {
    public static VideoPlaylistRepository provide(CoroutineDispatcher dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(VideoPlaylistModule.INSTANCE.provideVideoPlaylistRepository(dispatcher));
    }
}
