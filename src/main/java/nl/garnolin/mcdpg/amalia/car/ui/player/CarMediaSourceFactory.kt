/*
 * Turns an Android Auto media id into a playable audio source wrapped in AmaliaResult.
 * createFromMediaId builds a URI from the id and picks a builder by the URI's first path segment.
 * It then uses the last segment as the episode id or the station name, and episode and search ids
 * share one builder. Only radio needs a repository lookup and a mapping step, so only it suspends.
 * Every source built gets autoPlay switched on, and unknown types or a missing id become
 * invalid-URL failures rather than exceptions.
 */
package nl.garnolin.mcdpg.amalia.car.ui.player

import android.net.Uri
import nl.garnolin.mcdpg.amalia.car.data.mapper.RadioStationMediaSourceMapper
import nl.garnolin.mcdpg.amalia.car.data.repository.RadioRepository
import nl.garnolin.mcdpg.amalia.car.ui.router.CarUriFactory
import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNoStreamsException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class CarMediaSourceFactory constructor(
    private val radioRepository: RadioRepository,
    private val carUriFactory: CarUriFactory,
    private val radioStationMediaSourceMapper: RadioStationMediaSourceMapper
) {

    /**
     * The id is appended to the base URI, so it must start with "/"; for example "/radio/x" gives
     * the segments ["radio", "x"] and goes to the radio builder.
     */
    suspend fun createFromMediaId(mediaId: String): AmaliaResult<out AudioAmaliaMediaSource> {
        val mediaItemUri = carUriFactory.createUriFrom(mediaId)
        return when (mediaItemUri.pathSegments.firstOrNull()) {
            TYPE_EPISODE, TYPE_FROM_SEARCH -> createMyChannelsPodcastMediaSource(mediaItemUri)
            TYPE_RADIO -> createRadioMediaSource(mediaItemUri)
            else -> AmaliaResult.Failure(AmaliaAudioInvalidUrlSourceException())
        }
    }

    /**
     * Uses the last path segment as the episode id, and a null or empty one yields the invalid-URL
     * failure.
     */
    private fun createMyChannelsPodcastMediaSource(uri: Uri): AmaliaResult<MyChannelsPodcastMediaSource> {
        val episodeId = uri.lastPathSegment
        return if (episodeId.isNullOrEmpty())
            AmaliaResult.Failure(AmaliaAudioInvalidUrlSourceException())
        else
            AmaliaResult.Success(MyChannelsPodcastMediaSource(episodeId).apply {
                // Episodes and radio sources are auto-played.
                playbackOptions = playbackOptions.copy(autoPlay = true)
            })
    }

    private suspend fun createRadioMediaSource(uri: Uri): AmaliaResult<RadioMediaSource> {
        return uri.lastPathSegment?.let { stationName ->
            try {
                // A repository failure is returned as it is. A no-streams exception from the
                // lookup or the mapping becomes a failure, while any other exception still
                // propagates.
                when (val stationResult = radioRepository.findRadioStation(stationName)) {
                    is AmaliaResult.Success -> AmaliaResult.Success(
                        radioStationMediaSourceMapper.create(stationResult.value).apply {
                            playbackOptions = playbackOptions.copy(autoPlay = true)
                        }
                    )
                    is AmaliaResult.Failure -> stationResult
                }
            } catch (exception: AmaliaAudioNoStreamsException) {
                AmaliaResult.Failure(exception)
            }
        } ?: AmaliaResult.Failure(AmaliaAudioInvalidUrlSourceException())
    }

    companion object {
        private const val TYPE_EPISODE = "episode"
        private const val TYPE_FROM_SEARCH = "playFromSearch"
        private const val TYPE_RADIO = "radio"
    }
}
