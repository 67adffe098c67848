package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.UnknownComponentSerializer

/**
 * A component of unknown kind, serialized with [UnknownComponentSerializer].
 */
@Serializable(with = UnknownComponentSerializer::class)
object UnknownComponent : Component() {
    /**
     * The name of the component.
     */
    override val componentName = ComponentName.Unknown
}
