/*
 * Fatal Amalia error with code -30000 that may carry the exception that caused it.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import java.util.HashMap

public class AmaliaInvalidSourceException(
    public val trigger: Exception? = null,
) : AmaliaException(
    exceptionName = "AmaliaInvalidSourceException",
    errorCode = -30_000,
    isFatal = true,
) {
    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        // The trigger key is left out when there is no trigger or its message is null.
        trigger?.localizedMessage?.let { put("trigger", it) }
    }
}
