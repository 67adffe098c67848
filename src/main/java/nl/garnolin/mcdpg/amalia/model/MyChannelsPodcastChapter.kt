/*
 * Holds a chapter's id, name and position as mutable strings and exposes them as a map and a key.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class MyChannelsPodcastChapter(
    var id: String = "",
    var name: String = "",
    var position: String = ""
) : Emittable, java.io.Serializable, IEntity {

    /**
     * Map keys match the property names; the values are read when the method is called.
     */
    override fun toMap(): HashMap<String, Any> {
        return hashMapOf(
                Pair("id", id),
                Pair("name", name),
                Pair("position", position)
        )
    }

    /**
     * Returns the id, so chapters that share an id share a key.
     */
    override fun key(): String {
        return id.toString()
    }

}
