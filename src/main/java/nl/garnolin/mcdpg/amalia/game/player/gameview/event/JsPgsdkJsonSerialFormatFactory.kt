package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.Json

/**
 * Factory class that produces an instance of the [Json] serializer with the configuration that includes
 * polymorphic serialization capabilities due to the presence of a class discriminator that is used
 * to determine at runtime, what subclass to serialize the Json into.
 */
class JsPgsdkJsonSerialFormatFactory {

    /**
     * A custom getter, so each access builds a new Json instance.
     */
    val polymorphicJson: Json
        get() {
            return Json {
                // Subclasses are chosen by the "action" field instead of the default "type".
                classDiscriminator = "action"
                coerceInputValues = true
                ignoreUnknownKeys = true
                isLenient = true
                encodeDefaults = true
            }
        }
}
