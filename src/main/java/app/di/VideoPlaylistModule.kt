/*
 * Assembles VideoPlaylistUseCase from VideoPlaylistRepository and VideoPlaylistDataMapper. The
 * repository needs only the @IoDispatcher dispatcher, and the mapper has no dependencies. Every
 * provider is unscoped, so each injected use case gets its own new repository and mapper.
 */
package app.di

import app.videoplaylist.VideoPlaylistDataMapper
import app.videoplaylist.VideoPlaylistRepository
import app.videoplaylist.VideoPlaylistRepositoryImpl
import app.videoplaylist.VideoPlaylistUseCase
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object VideoPlaylistModule {

    @Provides
    fun provideVideoPlaylistUseCase(
        videoPlaylistRepository: VideoPlaylistRepository,
        videoPlaylistDataMapper: VideoPlaylistDataMapper
    ): VideoPlaylistUseCase {
        return VideoPlaylistUseCase(videoPlaylistRepository, videoPlaylistDataMapper)
    }

    @Provides
    fun provideVideoPlaylistDataMapper(): VideoPlaylistDataMapper {
        return VideoPlaylistDataMapper()
    }

    @Provides
    fun provideVideoPlaylistRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher
    ) : VideoPlaylistRepository {
        return VideoPlaylistRepositoryImpl(dispatcher)
    }

}
