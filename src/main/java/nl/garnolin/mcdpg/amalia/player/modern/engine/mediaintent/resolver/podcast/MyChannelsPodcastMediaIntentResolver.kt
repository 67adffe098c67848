/*
 * Turns a podcast media intent into a playable by looking up the episode in the repository by the
 * intent's id. A failed lookup becomes a resolve failure carrying the same error. A successful
 * lookup yields a playable built from the episode's duration in milliseconds.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.podcast

import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntent
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntentResolveResult
import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class MyChannelsPodcastMediaIntentResolver(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository
) {

    suspend fun resolve(podcast: MediaIntent.MyChannelsPodcast): MediaIntentResolveResult {
        // Both result cases are handled, so the when yields a value directly. The duration is read
        // from the nested podcastEpisode of the success value.
        return when (val result = podcastEpisodeRepository.getPodcastEpisode(podcast.id)) {
            is AmaliaResult.Failure -> MediaIntentResolveResult.Failure(result.e)
            is AmaliaResult.Success -> MediaIntentResolveResult.Success(
                 Playable(
                    duration = result.value.podcastEpisode.durationMs
                )
            )
        }
    }
}
