/*
 * Holds a podcast show with empty or zero defaults; toMap copies only title, description and the
 * image's own map, leaving out id and numberOfClips.
 */
package nl.garnolin.mcdpg.amalia.model

import java.util.UUID

@kotlinx.serialization.Serializable
@androidx.annotation.Keep
data class MyChannelsPodcastShow(
    val description: String? = "",
    val image: Image? = null,
    val title: String? = "",
    val id: String? = "",
    val numberOfClips: Int = 0,
) : IEntity, java.io.Serializable, Emittable {

    override fun toMap(): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["title"] = title
        map["description"] = description
        map["image"] = image?.toMap()
        return map
    }

    override fun key(): String {
        // A null title yields a new random key on each call, so the same show then gives a
        // different key every time.
        return title ?: UUID.randomUUID().toString()
    }
}
