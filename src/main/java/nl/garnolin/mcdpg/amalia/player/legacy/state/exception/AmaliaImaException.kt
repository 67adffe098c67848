/*
 * Wraps an IMA AdError as a non-fatal Amalia error with code -4000.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.toAmaliaPlayerError
import com.google.ads.interactivemedia.v3.api.AdError
import java.util.HashMap

public class AmaliaImaException(
    public val adError: AdError,
) : AmaliaException(
    exceptionName = "AmaliaImaException",
    errorCode = -4000,
    isFatal = false,
) {
    /**
     * Adds the ad error's message and its converted player-error map to the base fields.
     */
    override fun toMap(): HashMap<String, Any?> = super.toMap().apply {
        put("adError", adError.localizedMessage)
        put("playerError", adError.toAmaliaPlayerError().toMap())
    }
}
