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
 * [StateListener] with empty default implementations for all callbacks.
 */
interface DefaultStateListener : StateListener {
    /**
     * @suppress
     */
    override fun onStateChanged(state: ContentState) {}

    /**
     * @suppress
     */
    override fun onProgressChanged(progress: Progress) {}

    /**
     * @suppress
     */
    override fun onAdStateChanged(key: String, adState: AdState) {}

    /**
     * @suppress
     */
    override fun onAdProgressChanged(progress: Progress) {}

    /**
     * @suppress
     */
    override fun onCues(cues: List<Cue>) {}

    /**
     * @suppress
     */
    override fun onUiStateChanged(uiState: UIState) {}

    /**
     * @suppress
     */
    override fun onControlClicked(control: Control) {}

    /**
     * @suppress
     */
    override fun onError(amaliaException: AmaliaException) {}

    /**
     * @suppress
     */
    override fun onAnalyticsEvent(event: AnalyticsEvent) {}

    /**
     * @suppress
     */
    override fun onAppEnteredForeground() {}

    /**
     * @suppress
     */
    override fun onAppEnteredBackground() {}

    /**
     * @suppress
     */
    override fun onVideoFormatChanged(videoFormat: VideoFormat) {}
}
