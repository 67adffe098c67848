/*
 * Sealed base for fatal errors wrapping a Media3 PlaybackException. Subclasses choose the
 * exception name and code, and the defaults are AmaliaVideoExoException and -3000.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.exception

import androidx.media3.common.PlaybackException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.toAmaliaPlayerError
import java.util.HashMap

public sealed class AmaliaVideoExoException(
    private val playbackException: PlaybackException,
    tag: String = "AmaliaVideoExoException",
    errorId: Int = -3000,
) : AmaliaException(
    exceptionName = tag,
    errorCode = errorId,
    isFatal = true,
) {
    /**
     * Adds the raw message and the converted player-error map on top of the base fields.
     */
    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        put("exoException", playbackException.localizedMessage)
        put("playerError", playbackException.toAmaliaPlayerError().toMap())
    }
}
