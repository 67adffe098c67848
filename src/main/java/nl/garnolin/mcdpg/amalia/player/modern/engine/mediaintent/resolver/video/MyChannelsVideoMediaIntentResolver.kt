/*
 * Resolves a video media intent by asking the production info API for the item's embed metadata,
 * using the intent's embed type, id and playback options. The API already folds its errors into a
 * result, so this resolver maps a failure to a resolve failure and a success to a playable with
 * the reported duration.
 */
package nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.resolver.video

import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntent
import nl.garnolin.mcdpg.amalia.player.modern.engine.mediaintent.model.MediaIntentResolveResult
import nl.garnolin.mcdpg.amalia.player.modern.engine.playable.Playable
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class MyChannelsVideoMediaIntentResolver(
    private val api: ProductionInfoApi
) {

    suspend fun resolve(video: MediaIntent.MyChannelsVideo): MediaIntentResolveResult {
        // embedType is passed as its string value, which the API uses as a path segment of the
        // request URL.
        return when (
            val result = api.getProductionInfo(
                embedType = video.embedType.value,
                mcId = video.mcId,
                options = video.playbackOptions
            )
        ) {
            is AmaliaResult.Failure -> MediaIntentResolveResult.Failure(result.e)
            is AmaliaResult.Success -> MediaIntentResolveResult.Success(
                Playable(
                    duration = result.value.durationMs
                )
            )
        }
    }
}
