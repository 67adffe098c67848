/*
 * Models content playback status as one of six concrete states that all carry the same mutable set
 * of playback fields; each subclass sets only its own type label. A transition builds the next
 * state through a subclass factory such as Ready.from, which runs copy to carry every field except
 * type over from the previous state. clone rebuilds the current state in the same subclass. equals
 * and hashCode compare by field values rather than identity, and toMap flattens a state, including
 * its nested models, into a map for emitting.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.model.Emittable
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaGenericException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource

sealed class ContentState : Emittable {
    /**
     * Each subclass overrides this with a fixed label, and copy never touches it, so a state built
     * from another state keeps its own label.
     */
    open var type: String = "undefined"
    var isPrepared: Boolean = false
    var isPlaying: Boolean = false
    var adState: AdState = AdState.Idle()
    var ui: UIState = UIState()
    var mediaSource: AmaliaMediaSource? = null
    var progress: Progress = Progress(type = Progress.Type.Content)
    var volume: Float = 1f
    var isMuted: Boolean = false
    var playerKey: String = ""
    var playbackSpeed: Float = 1f
    var subtitles: List<String> = listOf()
    var selectedSubtitles: String = "off"
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var metadata: ContentMetadata = ContentMetadata.Factory.createEmpty()

    /**
     * Builds a fresh instance of the same subclass and fills it through copy; for Error, the clone
     * holds a new AmaliaGenericException instead of the source's error.
     */
    fun clone(): ContentState {
        val previousState = this
        return when (this) {
            is Buffering -> Buffering().apply { copy(previousState) }
            is Completed -> Completed().apply { copy(previousState) }
            is Error -> Error(AmaliaGenericException()).apply { copy(previousState) }
            is Fetching -> Fetching().apply { copy(previousState) }
            is Idle -> Idle().apply { copy(previousState) }
            is Ready -> Ready().apply { copy(previousState) }
        }
    }

    /**
     * Assigns references rather than duplicating objects, so afterwards both states point to the
     * same UIState, Progress, metadata and subtitles list. Because UIState is mutable, changing
     * isFullscreen through one state shows in the other.
     */
    fun copy(from: ContentState) {
        isPlaying = from.isPlaying
        adState = from.adState
        ui = from.ui
        mediaSource = from.mediaSource
        progress = from.progress
        volume = from.volume
        isMuted = from.isMuted
        isPrepared = from.isPrepared
        playerKey = from.playerKey
        playbackSpeed = from.playbackSpeed
        selectedSubtitles = from.selectedSubtitles
        subtitles = from.subtitles
        videoWidth = from.videoWidth
        videoHeight = from.videoHeight
        metadata = from.metadata
    }

    override fun equals(other: Any?): Boolean {
        // The runtime class is compared first, so states of different subclasses are never equal
        // even when every field matches.
        if (javaClass != other?.javaClass) return false

        other as ContentState

        if (type != other.type) return false
        if (isPlaying != other.isPlaying) return false
        if (adState != other.adState) return false
        if (ui != other.ui) return false
        if (mediaSource != other.mediaSource) return false
        if (progress != other.progress) return false
        if (volume != other.volume) return false
        if (isMuted != other.isMuted) return false
        if (isPrepared != other.isPrepared) return false
        if (playerKey != other.playerKey) return false
        if (playbackSpeed != other.playbackSpeed) return false
        if (selectedSubtitles != other.selectedSubtitles) return false
        if (videoHeight != other.videoHeight) return false
        if (videoWidth != other.videoWidth) return false
        // Subtitle lists are compared by their rendered string form rather than element by
        // element.
        if (subtitles.toString() != other.subtitles.toString()) return false
        if (metadata != other.metadata) return false

        return true
    }

    override fun hashCode(): Int {
        // playerKey is checked in equals but is not mixed into this hash.
        var result = type.hashCode()
        result = 31 * result + isPlaying.hashCode()
        result = 31 * result + adState.hashCode()
        result = 31 * result + ui.hashCode()
        // A missing media source contributes 0 to the hash.
        result = 31 * result + (mediaSource?.hashCode() ?: 0)
        result = 31 * result + progress.hashCode()
        result = 31 * result + volume.hashCode()
        result = 31 * result + isMuted.hashCode()
        result = 31 * result + isPrepared.hashCode()
        result = 31 * result + playbackSpeed.hashCode()
        result = 31 * result + selectedSubtitles.hashCode()
        result = 31 * result + subtitles.hashCode()
        result = 31 * result + videoWidth
        result = 31 * result + videoHeight
        result = 31 * result + metadata.hashCode()
        return result
    }

    override fun toString(): String =
        "ContentState(type='$type', isPrepared=$isPrepared, isPlaying=$isPlaying, adState=$adState, " +
            "ui=$ui, mediaSource=$mediaSource, progress=$progress, volume=$volume, isMuted=$isMuted, " +
            "playerKey='$playerKey', playbackSpeed=$playbackSpeed, subtitles=$subtitles, " +
            "videoWidth=$videoWidth, metadata=$metadata, videoHeight=$videoHeight, selectedSubtitles='$selectedSubtitles')"

    /**
     * Nested models are flattened through their own toMap, and a null mediaSource becomes a null
     * map value; subtitles and selectedSubtitles are not included.
     */
    override fun toMap() = hashMapOf(
        Pair("playerKey", playerKey),
        Pair("type", type),
        Pair("isPlaying", isPlaying),
        Pair("adState", adState.toMap()),
        Pair("ui", ui.toMap()),
        Pair("mediaSource", mediaSource?.toMap()),
        Pair("progress", progress.toMap()),
        Pair("volume", volume),
        Pair("isMuted", isMuted),
        Pair("isPrepared", isPrepared),
        Pair("playbackSpeed", playbackSpeed),
        Pair("videoWidth", videoWidth),
        Pair("videoHeight", videoHeight),
        Pair("metadata", metadata.toMap())
    )

    /**
     * Each subclass only fixes its type label; its from factory moves to that state while keeping
     * every other field of the previous one.
     */
    class Fetching : ContentState() {
        override var type: String = "Fetching"

        companion object {
            fun from(previousState: ContentState) = Fetching().apply {
                copy(previousState)
            }
        }
    }

    class Ready : ContentState() {
        override var type: String = "Ready"

        companion object {
            fun from(previousState: ContentState) = Ready().apply {
                copy(previousState)
            }
        }
    }

    class Idle : ContentState() {
        override var type: String = "Idle"

        companion object {
            fun from(previousState: ContentState) = Idle().apply {
                copy(previousState)
            }
        }
    }

    class Buffering : ContentState() {
        override var type: String = "Buffering"

        companion object {
            fun from(previousState: ContentState) = Buffering().apply {
                copy(previousState)
            }
        }
    }

    class Completed : ContentState() {
        override var type: String = "Completed"

        companion object {
            fun from(previousState: ContentState) = Completed().apply {
                copy(previousState)
            }
        }
    }

    /**
     * Error is the only state carrying extra data, the causing exception, which copy does not
     * transfer and from takes as a separate argument.
     */
    internal class Error(var error: AmaliaException) : ContentState() {
        override var type: String = "Error"

        companion object {
            fun from(
                previousState: ContentState,
                error: AmaliaException
            ) = Error(error).apply {
                copy(previousState)
            }
        }
    }
}
