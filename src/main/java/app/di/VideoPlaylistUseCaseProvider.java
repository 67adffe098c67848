/*
 * Builds a VideoPlaylistUseCase by passing the VideoPlaylistRepository and the
 * VideoPlaylistDataMapper, in that order, to
 * VideoPlaylistModule.INSTANCE.provideVideoPlaylistUseCase. A null return throws
 * NullPointerException.
 */
package app.di;

import app.videoplaylist.VideoPlaylistDataMapper;
import app.videoplaylist.VideoPlaylistRepository;
import app.videoplaylist.VideoPlaylistUseCase;

public final class VideoPlaylistUseCaseProvider {
    public static VideoPlaylistUseCase provide(VideoPlaylistRepository logic, VideoPlaylistDataMapper dataMapper) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(VideoPlaylistModule.INSTANCE.provideVideoPlaylistUseCase(logic, dataMapper));
    }
}
