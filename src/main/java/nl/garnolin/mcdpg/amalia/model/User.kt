/*
 * Holds a user's id, type and level, serializable by both kotlinx and Java, and emits all three as
 * a map; level defaults to "free".
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class User(var id: String = "", var type: String = "", var level: String = "free") : Emittable, java.io.Serializable {
    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "id" to this.id,
        "type" to this.type,
        "level" to this.level
    )
}
