/*
 * Prepares audio playback for a car media session from either a media id or a search query. Both
 * entry points turn the id into an audio media source through the factory and silently drop failed
 * results. They then switch to the main dispatcher to load the source into the player pool. A
 * player is released and set up again only when the source's unique identifier differs from the
 * active audio player's. Preparation from a media id also reports the list click carried in the
 * extras to tracking.
 */
package nl.garnolin.mcdpg.amalia.car.ui.player

import android.os.Bundle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.car.data.model.ListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.ui.controller.SearchController
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarTracking
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlayerManagerType
import nl.garnolin.mcdpg.amalia.player.compat.playermanagerpool.PlayerManagerPool
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull

class AmaliaCarPlaybackPreparer internal constructor(
    private val carTracking: CarTracking,
    private val searchController: SearchController,
    private val mediaSourceFactory: CarMediaSourceFactory,
    private val playerPool: PlayerManagerPool,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Parses the JSON string stored under the "LIST_ITEM_CLICK_ARGS" key, and yields null when the
     * extras or the key are missing.
     */
    private fun getListItemClickedArguments(extras: Bundle?): ListItemClickArguments? {
        return extras?.getString("LIST_ITEM_CLICK_ARGS")
            ?.let(ListItemClickArguments::fromJsonString)
    }

    internal fun onPrepareMediaSource(
        mediaSource: AudioAmaliaMediaSource,
        playWhenReady: Boolean
    ) {
        val carMediaSourcePlayerManagerType = PlayerManagerType.Audio
        // A non-audio active player counts as no audio player, so its identifier is null and the
        // source is treated as different.
        val audioPlayer = playerPool.activePlayer?.takeIf { it.type == PlayerManagerType.Audio }

        val currentUniqueIdentifier = audioPlayer?.src?.uniqueIdentifier

        if (currentUniqueIdentifier != mediaSource.uniqueIdentifier) {
            // Releases whatever player is active, audio or video, before getting the player for
            // the new source.
            playerPool.activePlayer?.release()

            // The pool is keyed by the source's unique identifier, so an earlier player for the
            // same identifier may be returned instead of a new one.
            val player = playerPool.getNewOrExistingPlayer(
                key = mediaSource.uniqueIdentifier,
                type = carMediaSourcePlayerManagerType
            )
            player.setSource(mediaSource)

            if (playWhenReady) {
                player.play()
            }
        } else {
            // The source is already loaded, so it is not set again and the player keeps its
            // current state, playing only when requested.
            if (playWhenReady) {
                playerPool.activePlayer?.play()
            }
        }
    }

    private fun trackMediaIdPreparation(extras: Bundle?) {
        // Tracking happens only when the extras hold parsable click arguments; maxItems is passed
        // as the type.
        getListItemClickedArguments(extras)?.let {
            carTracking.onListItemClicked(
                episodeId = it.episodeId,
                index = it.position,
                listId = it.listId,
                type = it.maxItems
            )
        }
    }

    suspend fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        createMediaSourceFromMediaId(mediaId).valueOrNull()?.let { mediaSource ->
            withContext(mainDispatcher) {
                onPrepareMediaSource(mediaSource, playWhenReady)
            }
            // Runs after the player work, back on the caller's context, and only when a media
            // source was created.
            trackMediaIdPreparation(extras)
        }
    }

    suspend fun onPrepareFromSearch(query: String, playWhenReady: Boolean) {
        // A query that resolves to no media id ends preparation without touching any player.
        val mediaId = searchController.getMediaIdFromQuery(query) ?: return
        createMediaSourceFromMediaId(mediaId).valueOrNull()?.let { mediaSource ->
            withContext(mainDispatcher) {
                onPrepareMediaSource(mediaSource, playWhenReady)
            }
        }
    }

    private suspend fun createMediaSourceFromMediaId(
        mediaId: String
    ): AmaliaResult<out AudioAmaliaMediaSource> {
        return mediaSourceFactory.createFromMediaId(mediaId)
    }
}
