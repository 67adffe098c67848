/*
 * Sealed base for player use cases; each one carries a type string that toMap emits under "type".
 */
package nl.garnolin.mcdpg.amalia.player.common.playerusecase

import androidx.annotation.Keep
import nl.garnolin.mcdpg.amalia.model.Emittable
import java.io.Serializable

@Keep
sealed class PlayerUsecase(open val type: String) : Serializable, Emittable {
    /**
     * Returns a new mutable map on each call, so subclasses can add their own entries.
     */
    override fun toMap() = hashMapOf<String, Any>("type" to type)
}
