/*
 * Renders a single-podcast embed card by inflating its layout into this FrameLayout and redrawing
 * everything from an AmaliaPodcastSingleEmbedViewState each time updateViewState is called. The
 * state's text fills the labels, one thumbnail URL feeds both the sharp thumbnail and the blurred
 * background, and private helpers set the play/pause/stop control, the seekbar or live indicator,
 * and the bookmark row. The optional additionalViewUpdates callback then receives the same state
 * and binding. Click and seekbar listeners are attached separately through bindSeekbar and the
 * setter methods, so updating the state does not replace them.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import nl.garnolin.mcdpg.amalia.annotation.ExposedRnBridgeToken
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.SeekbarListener
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.bind
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.SeekbarViewState
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.bind
import nl.garnolin.mcdpg.amalia.common.view.ext.clear
import nl.garnolin.mcdpg.amalia.common.view.ext.loadBlurredUrl
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.common.view.morphingbutton.MorphingButton
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastSingleEmbedBinding
import nl.garnolin.mcdpg.amalia.util.platform.sizeconverter.SizeConverter

internal class PodcastSingleEmbedViewContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {

    /**
     * Invoked last in updateViewState, after all built-in updates, so it can adjust or override
     * any view in the binding; when null, nothing extra happens.
     */
    @ExposedRnBridgeToken
    var additionalViewUpdates: ((AmaliaPodcastSingleEmbedViewState, McdpgViewPodcastSingleEmbedBinding) -> Unit)? =
        null

    /**
     * Lazy so the pixel conversion runs on first use. The 16dp value is converted to pixels and
     * multiplied by 1f to get the Float radius used while playing or loading.
     */
    private val cornerRadius by lazy {
        val smallCornerRadiusPixels = SizeConverter.dp2px(context, ROUNDED_CORNERS)
        MorphingButton.Shape.RoundedCorners(1f * smallCornerRadiusPixels)
    }

    private val binding: McdpgViewPodcastSingleEmbedBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = McdpgViewPodcastSingleEmbedBinding.inflate(layoutInflater, this, true)
        // Clips the thumbnail's drawing to its outline, so its image follows the view's background
        // shape.
        binding.thumbnailImage.clipToOutline = true
    }

    fun updateViewState(state: AmaliaPodcastSingleEmbedViewState) {
        binding.apply {
            liveIndicatorText.text = state.liveIndicatorText

            title.text = state.title
            subtitle.text = state.subtitle

            if (state.isPremiumContent) {
                premiumIndicator.isVisible = true
                premiumIndicator.setImageResource(state.premiumIndicator)
            }

            // A null URL clears both image views, so an image from an earlier state does not stay
            // on screen.
            val imageUrl = state.thumbnailUrl
            thumbnailImage.apply {
                if (imageUrl != null) {
                    loadUrl(imageUrl)
                } else {
                    clear()
                }
            }
            backgroundImage.apply {
                if (imageUrl != null) {
                    loadBlurredUrl(imageUrl, BLUR_RADIUS, BLUR_SAMPLING)
                } else {
                    clear()
                }
            }

            handlePlayPauseLoading(state.isLoadingAuthGate, state.isPlaying, state.isLoading, state.isLive)

            handleSeekbar(state.timePosition, state.durationText, state.isLive, state.seekbar)

            handleBookmarkState(state.bookmarkState)
        }

        // Set on every call, so a state that returns to unfinished restores the title and subtitle
        // from 0.5 back to full opacity.
        val podcastCardAlpha = if (state.isFinished) ALPHA_FINISHED else ALPHA_UNFINISHED
        binding.title.alpha = podcastCardAlpha
        binding.subtitle.alpha = podcastCardAlpha
        additionalViewUpdates?.invoke(state, binding)
    }

    /**
     * Icons are hidden by setting alpha to 0.0001f rather than changing visibility, so they keep
     * their place in the layout. Playing and loading morph the button to rounded corners, while
     * idle morphs it back to an oval.
     */
    private fun handlePlayPauseLoading(isAuthGateActive: Boolean, isPlaying: Boolean, isLoading: Boolean, isLiveStream: Boolean) {
        // Loading or the auth gate takes priority over playback. For example, isLoading=true with
        // isPlaying=true shows the spinner, not the pause icon.
        if (isAuthGateActive || isLoading) {
            binding.apply {
                pauseIcon.alpha = 0.0001f
                playIcon.alpha = 0.0001f
                stopIcon.alpha = 0.0001f
                loadingIndicator.show()
                controlPlayPause.setCornerRadius(cornerRadius, true)
            }
        } else if (isPlaying) {
            binding.apply {
                // Live streams can only be stopped, other content can be paused
                pauseIcon.alpha = if (isLiveStream) 0.0001f else 1f
                stopIcon.alpha = if (isLiveStream) 1f else 0.0001f
                playIcon.alpha = 0.0001f
                loadingIndicator.hide()
                controlPlayPause.setCornerRadius(cornerRadius, true)
            }
        } else {
            binding.apply {
                stopIcon.alpha = 0.0001f
                pauseIcon.alpha = 0.0001f
                playIcon.alpha = 1f
                loadingIndicator.hide()
                controlPlayPause.setCornerRadius(MorphingButton.Shape.Oval, true)
            }
        }
    }

    /**
     * Live content has no seekable position, so only the live indicator shows. Otherwise the
     * seekbar is bound and the text is joined, for example "01:23" and "45:00" become "01:23 /
     * 45:00".
     */
    private fun handleSeekbar(timePosition: String, durationText: String, isLive: Boolean, seekbarViewState: SeekbarViewState) {
        binding.apply {
            if (isLive) {
                liveIndicator.isVisible = true
                controlSeekbar.isVisible = false
                controlPositionDuration.isVisible = false
            } else {
                liveIndicator.isVisible = false
                controlSeekbar.isVisible = true
                controlPositionDuration.isVisible = true

                controlSeekbar.bind(seekbarViewState)

                controlPositionDuration.text = "$timePosition / $durationText"
            }
        }
    }

    /**
     * A null state hides both the status and its separator. Text and icon are only written when a
     * bookmark state exists.
     */
    private fun handleBookmarkState(bookmarkState: AmaliaPodcastSingleEmbedViewState.BookmarkState?) {
        val isVisible = bookmarkState != null
        binding.bookmarkStatus.isVisible = isVisible
        binding.bookmarkSeparator.isVisible = isVisible
        if (bookmarkState != null) {
            binding.bookmarkStatus.text = bookmarkState.text
            binding.bookmarkStatus.setBookmarkImage(bookmarkState.image)
        }
    }

    /**
     * Puts the drawable at the start side. The zeros leave the top, end and bottom sides without a
     * drawable.
     */
    private fun TextView.setBookmarkImage(@DrawableRes drawable: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
    }

    fun bindSeekbar(listener: SeekbarListener) {
        binding.controlSeekbar.bind(listener)
    }

    /**
     * Same oval shape as the idle state, but passes false where the state updates pass true.
     */
    fun resetButtonShape() {
        binding.controlPlayPause.setCornerRadius(MorphingButton.Shape.Oval, false)
    }

    /**
     * View.setOnClickListener replaces any earlier listener, so only the latest callback runs.
     */
    fun setOnPlayPauseClickListener(listener: () -> Unit) {
        binding.controlPlayPause.setOnClickListener {
            listener()
        }
    }

    fun setPodcastBookmarkClickListener(listener: () -> Unit) {
        binding.bookmarkStatus.setOnClickListener {
            listener()
        }
    }

    companion object {
        /**
         * The blur radius and sampling are passed unchanged to loadBlurredUrl for the background
         * image.
         */
        private const val BLUR_RADIUS = 8
        private const val BLUR_SAMPLING = 40
        private const val ROUNDED_CORNERS = 16f
        private const val ALPHA_FINISHED = 0.5f
        private const val ALPHA_UNFINISHED = 1.0f
    }
}
