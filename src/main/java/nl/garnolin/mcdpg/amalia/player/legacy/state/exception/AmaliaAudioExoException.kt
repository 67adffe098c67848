/*
 * Wraps a Media3 PlaybackException as a fatal Amalia error with code -13000.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.exception

import androidx.media3.common.PlaybackException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.toAmaliaPlayerError
import java.util.HashMap

public class AmaliaAudioExoException(
    private val playbackException: PlaybackException,
) : AmaliaException(
    exceptionName = "AmaliaAudioExoException",
    errorCode = -13_000,
    isFatal = true,
) {
    /**
     * Extends the base map with the exception's localized message and the converted player error,
     * nested as its own map, so consumers get structured fields beside the raw text.
     */
    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        put("exoException", playbackException.localizedMessage)
        put("playerError", playbackException.toAmaliaPlayerError().toMap())
    }
}
