/*
 * Serializes the advertising ad type enum with the shared unknown-enum serializer, passing it
 * every AdType constant and naming Unknown as its unknown value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.deserializer

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationDto
import nl.garnolin.mcdpg.amalia.util.kotlin.serialization.UnknownEnumSerializer

internal object AdTypeSerializer : UnknownEnumSerializer<GamePublicationDto.Advertising.AdType>(
    values = enumValues(),
    unknownValue = GamePublicationDto.Advertising.AdType.Unknown,
)
