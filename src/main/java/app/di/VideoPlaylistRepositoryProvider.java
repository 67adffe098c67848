package app.di;

import kotlinx.coroutines.CoroutineDispatcher;

import app.videoplaylist.VideoPlaylistRepository;

public final class VideoPlaylistRepositoryProvider implements mv.a_2 {
    public static VideoPlaylistRepository provide(CoroutineDispatcher dispatcher) {
        // Only the dispatcher is needed; VideoPlaylistModule builds the repository from it.
        return bs.b_2.c(VideoPlaylistModule.INSTANCE.provideVideoPlaylistRepository(dispatcher));
    }
}
