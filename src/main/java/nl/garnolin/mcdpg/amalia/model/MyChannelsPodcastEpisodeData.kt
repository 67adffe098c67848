package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills in any field missing from the input
 * instead of failing. The contentAccessCategory field is stored as a raw nullable string and
 * becomes an enum only when contentAccessCategory is read, so unknown values still decode.
 */
@Keep
@Serializable
data class MyChannelsPodcastEpisodeData(
    val audioUrl: String = "",
    val chapters: List<MyChannelsPodcastChapter> = emptyList(),
    val description: String = "",
    val durationMs: Long = 0,
    val episode: Int = 0,
    val episodeType: String = "",
    val id: String = "",
    val image: Image? = null,
    val omnyStudioClipId: String = "",
    val organisationId: String = "",
    val options: PlaybackOptions = PlaybackOptions(),
    val publicationTimeStampMs: Long = 0,
    val season: Int = 0,
    val title: String = "",
    val type: String = "",
    val show: MyChannelsPodcastShow? = null,
    @SerializedName("contentAccessCategory")
    @SerialName("contentAccessCategory")
    val contentAccessCategoryString: String? = null,
) : IEntity, java.io.Serializable, Emittable {

    /**
     * The key is the clip id rather than id, so two episodes with the same omnyStudioClipId count
     * as the same entity.
     */
    override fun key(): String = omnyStudioClipId

    /**
     * Returns the content access category based on the content access category string.
     *
     * @return The [ContentAccessCategory] enum value representing the content access category.
     */
    val contentAccessCategory: ContentAccessCategory
        get() = ContentAccessCategory.fromString(contentAccessCategoryString)

    /**
     * Builds the image URL for the episode or the show.
     *
     * @return The image URL as a string.
     */
    val imageUrl: String? get() = image?.buildUrl() ?: show?.image?.buildUrl()

    /**
     * Provides a map representation of the object.
     *
     * @return A HashMap containing the object's data.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "audioUrl" to audioUrl,
        "description" to description,
        "durationMs" to durationMs,
        "episode" to episode,
        "episodeType" to episodeType,
        "id" to id,
        "image" to image?.toMap(),
        "imageUrl" to imageUrl,
        "omnyStudioClipId" to omnyStudioClipId,
        "options" to options.toMap(),
        "publicationTimeStampMs" to publicationTimeStampMs,
        "season" to season,
        "title" to title,
        "type" to type,
        "show" to show?.toMap(),
        "contentAccessCategory" to contentAccessCategoryString
    )
}
