package app.di;

import app.videoplaylist.VideoPlaylistDataMapper;

public final class VideoPlaylistDataMapperProvider implements mv.a_2 {
    public static VideoPlaylistDataMapper provide() {
        // Takes no inputs; each call asks VideoPlaylistModule again and holds nothing here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(VideoPlaylistModule.INSTANCE.provideVideoPlaylistDataMapper());
    }
}
