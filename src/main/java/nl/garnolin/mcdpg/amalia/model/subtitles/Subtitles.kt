package nl.garnolin.mcdpg.amalia.model.subtitles

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * Class to represent subtitle key value pairs.
 */
@Serializable
class Subtitles : HashMap<String, String>(), Emittable {

    /**
     * Returns this same map typed as Any values, not a copy.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toMap(): HashMap<String, Any?> = this as HashMap<String, Any?>

}
