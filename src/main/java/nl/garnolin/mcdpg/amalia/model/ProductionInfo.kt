/*
 * Holds one production's metadata, decoded with kotlinx.serialization, and every property has a
 * default so absent keys still decode. The object is also java.io.Serializable, flattens into a
 * plain map through toMap for emitting, and uses its id as its key.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.subtitles.Subtitles

/**
 * Keep stops code shrinking from removing or renaming the class, whose property names must match
 * the serialized keys.
 */
@Serializable
@Keep
data class ProductionInfo(
    val type: String = "",
    val id: String = "",
    val adsEnabled: Boolean = false,
    val title: String = "",
    val description: String = "",
    val streams: List<Stream> = ArrayList(),
    val image: Image? = null,
    val options: PlaybackOptions = PlaybackOptions(),
    val playerSkin: String? = null,
    val live: Boolean = false,
    val durationMs: Long = 0,
    val authLevel: String = "free",
    val status: String = "published",
    val publicationTimestampMs: Long = 0,
    val origin: String = "",
    val clickout: Clickout? = null,
    val genre: ProductionInfoMeta? = null,
    val organisation: ProductionInfoMeta? = null,
    val channel: ProductionInfoMeta? = null,
    val show: ProductionInfoMeta? = null,
    val autoPromo: Boolean? = null,
    val shareUrl: String? = null,
    val subtitles: Subtitles? = null,
    val tracking: ProductionInfoTracking? = null,
) : IEntity, java.io.Serializable, Emittable {
    /**
     * Keys mirror the property names. Nested objects go through their own toMap, a null stays
     * null, streams goes in unchanged, and autoPromo, shareUrl, subtitles and tracking are left
     * out.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "type" to type,
        "id" to id,
        "adsEnabled" to adsEnabled,
        "title" to title,
        "description" to description,
        "streams" to streams,
        "image" to image?.toMap(),
        "options" to options.toMap(),
        "playerSkin" to playerSkin,
        "live" to live,
        "durationMs" to durationMs,
        "authLevel" to authLevel,
        "status" to status,
        "publicationTimestampMs" to publicationTimestampMs,
        "origin" to origin,
        "clickout" to clickout?.toMap(),
        "genre" to genre?.toMap(),
        "organisation" to organisation?.toMap(),
        "channel" to channel?.toMap(),
        "show" to show?.toMap(),
    )

    /**
     * Instances with equal ids give equal keys.
     */
    override fun key() = id

    companion object {
        const val PLAYER_SKIN_ZIGGO = "ziggo"
        const val ORIGIN_BRANDED_CONTENT = "origin_branded_content"
    }
}
