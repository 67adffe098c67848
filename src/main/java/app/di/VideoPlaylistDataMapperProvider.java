/*
 * Supplies VideoPlaylistDataMapper from
 * VideoPlaylistModule.INSTANCE.provideVideoPlaylistDataMapper; this is the mapper that
 * VideoPlaylistUseCaseProvider.provide takes. get() delegates to provide(), and a null result
 * throws.
 */
package app.di;

import app.videoplaylist.VideoPlaylistDataMapper;

public final class VideoPlaylistDataMapperProvider implements dagger.internal.Factory<VideoPlaylistDataMapper> {
    @Override
    public VideoPlaylistDataMapper get() {
        return provide();
    }

    public static VideoPlaylistDataMapper provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(VideoPlaylistModule.INSTANCE.provideVideoPlaylistDataMapper());
    }
}
