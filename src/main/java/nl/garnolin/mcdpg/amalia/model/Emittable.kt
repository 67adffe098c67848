package nl.garnolin.mcdpg.amalia.model

/**
 * A model that can be handed out (to tracking, logging or a bridge) as a plain key/value map.
 */
interface Emittable {
    fun toMap(): Map<String, Any?>
}
