/*
 * Carries playback settings that kotlinx.serialization can encode and that toMap turns into a map
 * keyed by the property names, for emitting.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PlaybackOptions(
    val autoPlay : Boolean? = null,
    val autoMute : Boolean? = null,
    val singlePlay : Boolean? = null,
    val sticky : Boolean? = null,
    val brand : String = "default",
    val persistentPosition : Boolean? = false,
) : java.io.Serializable, Emittable {

    /**
     * Null flags stay in the map as null values rather than being dropped, so all six keys are
     * always present.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "autoPlay" to autoPlay,
            "autoMute" to autoMute,
            "singlePlay" to singlePlay,
            "sticky" to sticky,
            "brand" to brand,
            "persistentPosition" to persistentPosition
        )
    }
}
