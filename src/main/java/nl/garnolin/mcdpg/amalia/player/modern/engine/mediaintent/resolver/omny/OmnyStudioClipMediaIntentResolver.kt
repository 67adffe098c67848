/*
 * Turns an Omny intent into a playable by fetching the clip through OmnyApi. On success it uses
 * the clip's duration, and on failure it passes the API's error through unchanged.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.omny

import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntent
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntentResolveResult
import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class OmnyStudioClipMediaIntentResolver(
    private val api: OmnyApi,
) {
    suspend fun resolve(mediaIntent: MediaIntent.Omny): MediaIntentResolveResult {
        return when (val result = api.getPodcastClip(mediaIntent.clipId, mediaIntent.organisationId)) {
            is AmaliaResult.Success -> {
                // Converts seconds to milliseconds, so a 90-second clip gives a Playable of 90000.
                MediaIntentResolveResult.Success(Playable((result.value.durationSeconds * 1000L).toLong()))
            }

            is AmaliaResult.Failure -> MediaIntentResolveResult.Failure(result.e)
        }
    }
}
