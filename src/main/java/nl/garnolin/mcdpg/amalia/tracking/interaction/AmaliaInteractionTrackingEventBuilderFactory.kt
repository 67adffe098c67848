/*
 * Creates a builder for a named event and fills in the default parameters, taking the tablet flag
 * from HardwareInfo.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

class AmaliaInteractionTrackingEventBuilderFactory(private val hardwareInfo: HardwareInfo) {

  fun create(
    origin: AmaliaTrackingEventOrigin,
    name: AmaliaInteractionTrackingEventName,
    screenName: String? = null,
    scene: String = AmaliaInteractionTrackingEvent.Default.Value.SCENE_DEFAULT
  ): AmaliaInteractionTrackingEventBuilder = AmaliaInteractionTrackingEventBuilder(name)
    .withDefaultParameters(origin, screenName, hardwareInfo.isTabletSize, scene)

}
