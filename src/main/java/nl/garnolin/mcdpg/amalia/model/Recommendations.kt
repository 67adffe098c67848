/*
 * A mutable set of recommended videos, emitted as a map whose videos entry nests each video's own
 * map; toString prints that map.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
class Recommendations : Emittable, java.io.Serializable {

    var recommendationId: String = ""
    var videos: MutableList<ProductionInfo> = mutableListOf()

    /**
     * Joins the ids of the first top videos with colons, so ids a,b,c,d,e give a:b:c:d; an empty
     * list gives an empty string.
     */
    fun createHash(top: Int = 4): String = videos.take(top).map { it.id }
        .joinToString(":")

    override fun toMap(): HashMap<String, Any> = hashMapOf(
        "recommendationId" to recommendationId,
        "videos" to videos.map { it.toMap() }
    )

    override fun toString(): String = toMap().toString()
}
