/*
 * Turns media3 playback failures into the app's AmaliaException types, with mapToAmaliaException
 * as the only entry point. Failures that are not ExoPlaybackException become internal exceptions.
 * Exo failures are sorted first by geo blocking, then by the kind of media source. Audio failures
 * whose cause chain holds an UnknownHostException become network errors, and video failures with a
 * direct 404 cause become not-found errors. The class keeps no state between calls.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.ExoPlaybackException

import java.net.HttpURLConnection
import java.net.UnknownHostException

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioGeoException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInternalException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoGeoException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.exception.AmaliaAudioExoException
import nl.garnolin.mcdpg.amalia.player.legacy.state.exception.AmaliaVideoExoException
import nl.garnolin.mcdpg.amalia.player.legacy.state.exception.AmaliaVideoGenericExoException
import nl.garnolin.mcdpg.amalia.player.legacy.state.exception.AmaliaVideoHttpNotFoundExoException

internal class PlayerExceptionMapper {

    /**
     * Only ExoPlaybackException goes through the cause-based sorting below; any other
     * PlaybackException is wrapped as it is.
     */
    fun mapToAmaliaException(exception: PlaybackException, source: AmaliaMediaSource?): AmaliaException =
        if (exception is ExoPlaybackException) {
            exception.toAmaliaException(source)
        } else {
            AmaliaInternalException(exception)
        }

    // Walks the cause chain looking for an UnknownHostException
    private fun isCausedByUnknownHostException(e: Throwable? = null): Boolean {
        // The check starts at e itself, so an UnknownHostException passed in directly returns
        // true.
        var cause = e

        while (true) {
            if (cause is UnknownHostException) {
                return true
            }

            // The loop ends with false at the first throwable in the chain that has no cause.
            cause = cause?.cause
                ?: return false
        }
    }

    // A 403 or 451 response is treated as geo-blocked content
    private fun ExoPlaybackException.isGeoException(): Boolean =
        cause.let {
            // Only the direct cause is checked, so a 403 nested deeper in the chain falls through
            // to the non-geo branch.
            it is InvalidResponseCodeException &&
                (it.responseCode == HttpURLConnection.HTTP_FORBIDDEN || it.responseCode == 451)
        }

    private fun ExoPlaybackException.toAmaliaException(source: AmaliaMediaSource?): AmaliaException =
        when {
            isGeoException() ->
                when (source) {
                    is AudioAmaliaMediaSource -> AmaliaAudioGeoException()
                    is VideoAmaliaMediaSource -> AmaliaVideoGeoException()
                    // With no source, a geo failure is reported as video; for example, a 451 with
                    // a null source gives AmaliaVideoGeoException.
                    null -> AmaliaVideoGeoException()
                }

            else -> when (source) {
                is AudioAmaliaMediaSource -> toAmaliaAudioExoException()

                is VideoAmaliaMediaSource -> toAmaliaVideoExoException()

                // A null source skips the 404 check that video sources get, so it always yields
                // the generic video exception.
                null -> AmaliaVideoGenericExoException(this)
            }
        }

    private fun ExoPlaybackException.toAmaliaAudioExoException(): AmaliaException =
        if (isCausedByUnknownHostException(this)) {
            AmaliaAudioNetworkException()
        } else {
            AmaliaAudioExoException(this)
        }

    private fun PlaybackException.toAmaliaVideoExoException(): AmaliaVideoExoException =
        toVideoNotFoundException()
            ?: AmaliaVideoGenericExoException(this)

    private fun PlaybackException.toVideoNotFoundException(): AmaliaVideoHttpNotFoundExoException? =
        cause.let {
            // A 404 nested one level deeper gives null here, which makes the caller fall back to
            // the generic exception.
            if (it is InvalidResponseCodeException && it.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                AmaliaVideoHttpNotFoundExoException(this)
            } else {
                null
            }
        }
}
