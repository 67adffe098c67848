/*
 * Assembles a player tracking event step by step from a snapshot of content state and progress.
 * Each step fills one mutable parameter map or sets the origin, and build wraps them.
 * withDefaultParameters sets session, liveness, speed, subtitles, branded flag and scene. It then
 * branches on the reducer type for video or audio extras, adds position and duration when progress
 * is not live, and ends with the externally configured values. withPlayerContent, withPlayerError
 * and withOrigin add further keys or the origin, and each returns the builder for chaining. Their
 * key sets do not overlap, so the order of these steps does not change the result.
 */
package nl.garnolin.mcdpg.amalia.tracking.player

import nl.garnolin.mcdpg.amalia.ext.toSeconds
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.channel
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.productionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.resolvedContentId
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.show
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.title
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isBrandedContent
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent.ContentParameters
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent.DefaultParameters
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent.ErrorParameters
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent.Values

internal class AmaliaPlayerTrackingEventBuilder(
    private val name: AmaliaPlayerTrackingEventName,
    private val sessionId: String,
    private val contentState: ContentState,
    private val progress: Progress,
    private val trackingReducerType: AmaliaPlayerTrackingReducerType,
    private val externalPropertiesProvider: AmaliaExternalTrackingPropertiesProvider,
    private val trackingSceneProvider: AmaliaPlayerTrackingSceneProvider
) {
    /**
     * Shared by every with step, so a key written twice keeps its last value.
     */
    private val parameters = HashMap<String, String>()
    /**
     * Stays Undefined unless withOrigin runs before build.
     */
    private var origin: AmaliaTrackingEventOrigin = AmaliaTrackingEventOrigin.Undefined

    fun withDefaultParameters() = apply {
        parameters[DefaultParameters.PLAYER_VERSION] = "Android Amalia SDK (2024.6.0)"
        parameters[DefaultParameters.SESSION_ID] = sessionId
        // Live if either progress or the media source says so, and a missing media source counts
        // as not live.
        parameters[DefaultParameters.PLAYER_LIVE] =
            (progress.isLive || contentState.mediaSource?.isLive == true).toString()
        // Only the video and audio reducer types add extras, so any other type gets no resolution,
        // viewing mode or starting method.
        when (trackingReducerType) {
            AmaliaPlayerTrackingReducerType.VideoTracking -> withVideoDefaultParameters()
            AmaliaPlayerTrackingReducerType.AudioTracking -> withAudioDefaultParameters()
            else -> Unit
        }
        parameters[DefaultParameters.PLAYER_PLAYBACK_SPEED] = contentState.playbackSpeed.toString()
        parameters[DefaultParameters.PLAYER_SUBTITLES] = contentState.selectedSubtitles
        parameters[DefaultParameters.PLAYER_BRANDED_CONTENT] =
            contentState.mediaSource.isBrandedContent.toString()
        parameters[DefaultParameters.PLAYER_SCENE] = trackingSceneProvider.scene
        // Position and duration follow progress.isLive alone, so a source flagged live with
        // non-live progress still reports them, as whole-second strings.
        if (!progress.isLive == true) {
            val currentPositionInSeconds = progress.position.toSeconds().toInt().toString()
            val durationInSeconds = progress.duration.toSeconds().toInt().toString()
            parameters[DefaultParameters.PLAYER_POSITION] = currentPositionInSeconds
            parameters[DefaultParameters.PLAYER_DURATION] = durationInSeconds
        }

        // Called from inside withDefaultParameters, so the external values are added only when the
        // defaults are.
        withExternalProperties()
    }

    fun withPlayerContent() = apply {
        val contentId = contentState.mediaSource?.resolvedContentId
        val type = contentState.mediaSource?.contentType?.type
        // A missing media source or field yields empty strings here instead of dropping the keys.
        parameters[ContentParameters.PLAYER_CONTENT_ID] = contentId ?: ""
        parameters[ContentParameters.PLAYER_CONTENT_TYPE] = type ?: ""

        // Titles and theme are added only for video tracking. Channel, show and theme are each
        // added only when present, while the production title is always set.
        if (trackingReducerType == AmaliaPlayerTrackingReducerType.VideoTracking) {
            contentState.mediaSource.channel?.title?.let { value ->
                parameters[ContentParameters.PLAYER_CHANNEL_TITLE] = value
            }
            parameters[ContentParameters.PLAYER_PRODUCTION_TITLE] = contentState.mediaSource.title
            contentState.mediaSource.show?.title?.let { value ->
                parameters[ContentParameters.PLAYER_SHOW_TITLE] = value
            }
            contentState.mediaSource.productionInfo?.genre?.title?.let { value ->
                parameters[ContentParameters.PLAYER_THEME] = value
            }
        }
    }

    fun withPlayerError(amaliaException: AmaliaException) = apply {
        parameters[ErrorParameters.PLAYER_ERROR_ID] = amaliaException.errorCode.toString()
    }

    fun withOrigin(origin: AmaliaTrackingEventOrigin) = apply {
        this.origin = origin
    }

    /**
     * The map is handed over without copying, so with calls made after build also change the
     * returned event.
     */
    fun build(): AmaliaPlayerTrackingEvent {
        return AmaliaPlayerTrackingEvent(name, origin, parameters)
    }

    private fun withVideoDefaultParameters() = apply {
        // A zero in either dimension omits the key, and width 1920 with height 1080 gives
        // 1920x1080.
        if (contentState.videoWidth != 0 && contentState.videoHeight != 0) {
            parameters[DefaultParameters.PLAYER_RESOLUTION] =
                "${contentState.videoWidth}x${contentState.videoHeight}"
        }
        parameters[DefaultParameters.PLAYER_VIEWING_MODE] =
            if (contentState.ui.isFullscreen)Values.VIEWING_MODE_FULLSCREEN else Values.VIEWING_MODE_DEFAULT
        // Autoplay only when the playback options say true; null options or a null source fall
        // back to click to play.
        parameters[DefaultParameters.PLAYER_STARTING_METHOD] =
            if (contentState.mediaSource?.playbackOptions?.autoPlay == true) Values.STARTING_METHOD_AUTOPLAY else Values.STARTING_METHOD_CLICK_TO_PLAY
    }

    private fun withAudioDefaultParameters() = apply {
        // Audio always reports click to play, whatever the source options say.
        parameters[DefaultParameters.PLAYER_STARTING_METHOD] =
            Values.STARTING_METHOD_CLICK_TO_PLAY
    }

    private fun withExternalProperties() = apply {
        // Each read rebuilds the values from the provider's stored maps.
        val properties = externalPropertiesProvider.properties

        properties.playerPlaybackMode?.let { playbackMode ->
            parameters[DefaultParameters.PLAYER_PLAYBACK_MODE] = playbackMode
        }
        // The article id goes under content_id, which is separate from the player_content_id key
        // set by withPlayerContent.
        properties.articleId?.let { contentId ->
            parameters[DefaultParameters.CONTENT_ID] = contentId
        }
    }
}
