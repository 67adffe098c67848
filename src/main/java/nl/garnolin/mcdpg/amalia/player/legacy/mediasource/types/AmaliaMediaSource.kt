/*
 * Holds the serializable state that every player media source shares: a type string, a content
 * type, an optional use case and extra data, a chunkless flag, and playback and control options.
 * toMap flattens this state into a map under the companion's keys, and subclasses such as
 * GameAdMediaSource add their own entries on top of it.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import androidx.annotation.Keep
import java.io.Serializable
import nl.garnolin.mcdpg.amalia.model.ControlOptions
import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.usecase as resolvedUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.contentype.ContentType

@Keep
sealed class AmaliaMediaSource(
    type: String = TYPE_UNDEFINED,
    contentType: ContentType
) : Serializable, Emittable {
    var extra: MediaSourceExtra? = null
    var usecase: PlayerUsecase? = null
    open var type: String = type

    var contentType = contentType

    var chunkless = true
    var playbackOptions: PlaybackOptions = PlaybackOptions()
    open var controlOptions: ControlOptions = ControlOptions()

    abstract val uniqueIdentifier: String

    /**
     * Copies five shared settings, but not type or contentType, by reference, so both sources then
     * hold the same options and extra objects. The cast is unchecked, so T must match this
     * source's real class.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AmaliaMediaSource> withBase(base: T): T {
        chunkless = base.chunkless
        playbackOptions = base.playbackOptions
        controlOptions = base.controlOptions
        usecase = base.usecase
        extra = base.extra
        return this as T
    }

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put(KEY_TYPE, type)
            // Reads the imported usecase extension, not the nullable usecase field.
            put(KEY_USECASE, resolvedUsecase.toMap())
            put(KEY_PLAYBACK_OPTIONS, playbackOptions.toMap())
            put(KEY_CONTROL_OPTIONS, controlOptions.toMap())
            // When extra is null, the key is left out of the map rather than stored with a null
            // value.
            extra?.toMap()?.let {
                put(KEY_EXTRA, it)
            }
        }
    }

    /**
     * Updates the extra field in the media source.
     * This creates a new MediaSourceExtra instance if it doesn't exist.
     *
     * @param update Configuration block for setting extra properties
     */
    fun updateExtra(update: (MediaSourceExtra) -> Unit) {
        if (extra == null) {
            extra = MediaSourceExtra()
        }
        extra?.let(update)
    }

    internal companion object {
        internal const val TYPE_UNDEFINED = "undefined"
        internal const val KEY_TYPE = "type"
        internal const val KEY_USECASE = "usecase"
        internal const val KEY_PLAYBACK_OPTIONS = "playbackOptions"
        internal const val KEY_CONTROL_OPTIONS = "controlOptions"
        internal const val KEY_EXTRA = "extra"
    }
}
