package nl.garnolin.mcdpg.amalia.player.legacy.state.listener

import androidx.media3.common.text.Cue
import nl.garnolin.mcdpg.amalia.model.AnalyticsEvent
import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.UIState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.VideoFormat

/**
 * Contract for player state events. Every callback here is abstract, so a direct implementer must
 * override all twelve. DefaultStateListener supplies empty bodies so a listener can override only
 * the ones it needs. A method added here breaks every direct implementer unless
 * DefaultStateListener gets a matching empty override.
 */
interface StateListener {
    /**
     * Callback to handle content state changes.
     */
    fun onStateChanged(state: ContentState)

    /**
     * Callback to handle content progress changes.
     */
    fun onProgressChanged(progress: Progress)

    /**
     * Callback to handle ad state changes.
     */
    fun onAdStateChanged(key: String, adState: AdState)

    /**
     * Callback to handle ad progress changes.
     */
    fun onAdProgressChanged(progress: Progress)

    /**
     * Callback with the cues (subtitles) to show.
     */
    fun onCues(cues: List<Cue>)

    /**
     * Callback to notify there was a change in the shown/hidden ui components.
     */
    fun onUiStateChanged(uiState: UIState)

    /**
     * Callback to notify a control was clicked.
     */
    fun onControlClicked(control: Control)

    /**
     * Callback to handle playback errors.
     */
    fun onError(amaliaException: AmaliaException)

    /**
     * Callback to handle analytic events to send to an analytic provider.
     */
    fun onAnalyticsEvent(event: AnalyticsEvent)

    /**
     * App life-cycle method was called.
     */
    fun onAppEnteredForeground()

    /**
     * App life-cycle method was called.
     */
    fun onAppEnteredBackground()

    /**
     * Callback to notify that the VideoFormat has changed.
     */
    fun onVideoFormatChanged(videoFormat: VideoFormat)
}
