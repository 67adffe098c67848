/*
 * Describes a serializable, emittable content type whose emitted map holds only its type string.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.contentype

import nl.garnolin.mcdpg.amalia.model.Emittable
import java.io.Serializable
import java.util.HashMap

public interface ContentType : Emittable, Serializable {
    public val type: String

    override fun toMap(): HashMap<String, Any> = hashMapOf(
        "type" to type,
    )
}
