/*
 * A component that carries only a disclaimer text.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common

data class DisclaimerData(
    val text: String
) : ComponentData
