/*
 * Clip is a kotlinx.serialization model whose properties map to PascalCase JSON keys through
 * SerialName, and every property has a default, so a missing key still decodes. It also implements
 * Emittable and java.io.Serializable. Its only derived value is subtitle, built from the duration
 * and publish time.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import java.util.HashMap

/**
 * A missing Episode or Season key decodes to Int.MIN_VALUE, while an explicit JSON null gives
 * null.
 */
@Serializable
data class Clip(
    @SerialName("AudioUrl")
    val audioUrl: String = "",
    @SerialName("Chapters")
    val chapters: List<Chapter> = emptyList(),
    @SerialName("ContentRating")
    val contentRating: String = "",
    @SerialName("Description")
    val description: String = "",
    @SerialName("DescriptionHtml")
    val descriptionHtml: String = "",
    @SerialName("DurationSeconds")
    val durationSeconds: Double = 0.0,
    @SerialName("EmbedUrl")
    val embedUrl: String = "",
    @SerialName("Episode")
    val episode: Int? = Int.MIN_VALUE,
    @SerialName("EpisodeType")
    val episodeType: String = "",
    @SerialName("Id")
    val id: String = "",
    @SerialName("ImageUrl")
    val imageUrl: String = "",
    @SerialName("ImportedId")
    val importedId: String? = null,
    @SerialName("Monetization")
    val monetization: Monetization = Monetization(),
    @SerialName("PlaylistIds")
    val playlistIds: List<String> = listOf(),
    @SerialName("ProgramId")
    val programId: String = "",
    @SerialName("PublishState")
    val publishState: String = "",
    @SerialName("PublishedAudioSizeInBytes")
    val publishedAudioSizeInBytes: Int = 0,
    @SerialName("PublishedUrl")
    val publishedUrl: String = "",
    @SerialName("PublishedUtc")
    val publishedUtc: String = "",
    @SerialName("RecordingMetadata")
    val recordingMetadata: RecordingMetadata? = null,
    @SerialName("Season")
    val season: Int? = Int.MIN_VALUE,
    @SerialName("ShareUrl")
    val shareUrl: String? = "",
    @SerialName("Slug")
    val slug: String = "",
    @SerialName("State")
    val state: String = "",
    @SerialName("Tags")
    val tags: List<String> = listOf(),
    @SerialName("Title")
    val title: String = "",
    @SerialName("VideoUrl")
    val videoUrl: String = "",
    @SerialName("Visibility")
    val visibility: String = ""
) : Emittable, java.io.Serializable {

    // The getter has no backing field, so it is recomputed on each read and left out of
    // serialization. 90.5 seconds becomes 90500 milliseconds, truncated by toLong, then formatted
    // and joined to the raw publishedUtc string.
    val subtitle: String
        get() = (durationSeconds * 1000L).toLong().toHHmSS() + " | " + publishedUtc

    // Each call returns a new empty HashMap holding none of the clip's properties.
    override fun toMap(): HashMap<String, Any> {
        return HashMap()
    }
}
