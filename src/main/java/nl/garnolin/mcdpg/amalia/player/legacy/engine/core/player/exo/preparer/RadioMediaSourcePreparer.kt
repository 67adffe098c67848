/*
 * Turns a radio media source into a player media item. The source's stream string is parsed into a
 * URI and extended with consent, player id, listener id and timestamp query parameters. The
 * factory wraps that URI into a MediaItem, which is handed to the player. Any AmaliaException
 * thrown inside prepare goes to the player manager's state machine instead of propagating. When
 * the manager has no player, the item is built but never set.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo.preparer

import android.net.Uri

import androidx.media3.common.MediaItem

import consent.ConsentSettings

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoInvalidUrlSourceException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem.AmaliaMediaItemFactory
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUri

class RadioMediaSourcePreparer(
    private val playerManager: PlayerManagerLegacy,
    private val mediaItemFactory: AmaliaMediaItemFactory,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
) {
    companion object {
        private const val KEY_PLAYER_ID: String = "aw_0_1st.playerid"
        private const val KEY_SKEY: String = "aw_0_1st.skey"
        private const val KEY_USER_GDPR: String = "aw_0_req.gdpr"
        private const val KEY_USER_CONSENT: String = "aw_0_req.userConsentV2"
        private const val KEY_LISTENER_ID: String = "listenerId"
        private const val VALUE_PLAYER_ID: String = "amalia_player_android"
        private const val MILLIS_IN_SECOND = 1000L
    }

    fun prepare(mediaSource: RadioMediaSource) {
        try {
            // A null result from toUri means the stream string could not be turned into a URI, and
            // that case is thrown as AmaliaVideoInvalidUrlSourceException.
            val mediaSourceUri = mediaSource.stream.toUri()
                ?: throw AmaliaVideoInvalidUrlSourceException()

            val streamUri = buildStreamUri(mediaSourceUri = mediaSourceUri)

            val mediaItem: MediaItem = mediaItemFactory.createMediaItem(
                src = mediaSource,
                uri = streamUri
            )

            // Persistent position is used only when the option is exactly true, so a null option
            // counts as false.
            playerManager.player?.setMediaItem(
                mediaItem = mediaItem,
                usePersistentPosition = mediaSource.playbackOptions.persistentPosition == true,
                isLive = mediaSource.isLive,
            )
        } catch (e: AmaliaException) {
            handleException(e = e)
        }
    }

    private fun buildStreamUri(mediaSourceUri: Uri): Uri {
        val uriBuilder = mediaSourceUri.buildUpon()

        // Both GDPR parameters are appended only when a consent string provider exists and returns
        // a non-null string. Otherwise neither appears in the URI.
        ConsentSettings.instance.consentStringProvider()?.invoke()?.let {
            uriBuilder.appendQueryParameter(KEY_USER_GDPR, true.toString())
            uriBuilder.appendQueryParameter(KEY_USER_CONSENT, it)
        }

        val playerId: String = VALUE_PLAYER_ID
        uriBuilder.appendQueryParameter(KEY_PLAYER_ID, playerId)

        // The device id is sent as the listener id, so every stream URI from one device carries
        // the same value.
        val listenerId: String = deviceIdProvider.deviceId
        uriBuilder.appendQueryParameter(KEY_LISTENER_ID, listenerId)

        // The timestamp is whole seconds since the epoch, truncated by integer division; for
        // example, 5999 ms gives 5.
        uriBuilder.appendQueryParameter(KEY_SKEY, getTimeInSeconds().toString())

        return uriBuilder.build()
    }

    private fun getTimeInSeconds(): Long = System.currentTimeMillis() / MILLIS_IN_SECOND

    /**
     * Exceptions go to the state machine rather than being rethrown, so prepare itself returns
     * normally on these failures.
     */
    private fun handleException(e: Exception) {
        playerManager.stateMachine.onException(e)
    }
}
