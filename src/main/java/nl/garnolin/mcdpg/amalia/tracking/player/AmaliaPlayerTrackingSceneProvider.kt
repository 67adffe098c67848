package nl.garnolin.mcdpg.amalia.tracking.player

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEvent

/**
 * Holds the scene the player events are sent with: "car" while a car (Android Auto) session is
 * active, "default" otherwise. One instance is shared by the whole SDK.
 */
class AmaliaPlayerTrackingSceneProvider {

    @Volatile
    private var carSceneActive: Boolean = false

    val scene: String
        get() = if (carSceneActive) {
            AmaliaInteractionTrackingEvent.Default.Value.SCENE_CAR
        } else {
            AmaliaInteractionTrackingEvent.Default.Value.SCENE_DEFAULT
        }

    fun isCarSceneActive(): Boolean = carSceneActive

    fun setCarSceneActive(active: Boolean) {
        carSceneActive = active
    }
}
