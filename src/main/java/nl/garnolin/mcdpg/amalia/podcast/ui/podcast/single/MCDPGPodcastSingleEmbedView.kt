/*
 * Wraps a PodcastSingleEmbedViewAndViewModel in a FrameLayout so it can be placed from layouts or
 * code. The child is created and added at construction, and the media source and update block are
 * forwarded to it. Its setup and cleanup follow this view's window attachment, running on each
 * attach and detach.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import nl.garnolin.mcdpg.amalia.annotation.ExposedRnBridgeToken
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastSingleEmbedBinding
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedViewAndViewModel

/**
 * Podcast single embed view for RN and native embedding.
 *
 * @see AudioAmaliaMediaSource
 *
 */
@Suppress("LineLength")
public open class MCDPGPodcastSingleEmbedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {

    /**
     * One child per frame instance, kept for the frame's lifetime and sized to fill the frame on
     * both axes.
     */
    private val delegateView = PodcastSingleEmbedViewAndViewModel(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * A block to pass to the view to declare additional view updates. Forwarded to the delegate view
     */
    @ExposedRnBridgeToken
    public var additionalViewUpdates: (
        (
        state: AmaliaPodcastSingleEmbedViewState,
        binding: McdpgViewPodcastSingleEmbedBinding
    ) -> Unit
    )? = null
        set(value) {
            // The block is stored here too so the getter returns the last value set, and the
            // delegate receives the same block, null included.
            field = value
            delegateView.additionalViewUpdates = value
        }

    init {
        // This runs after the delegateView initializer because property initializers and init
        // blocks execute in declaration order.
        super.addView(delegateView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after the frame's own attach handling, on every attach, so a view that is detached
        // and reattached is set up again.
        delegateView.setup()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Mirrors setup.
        delegateView.cleanup("View detached")
    }

    /**
     * Provide the media source for this view
     */
    public fun setMediaSource(audioMediaSource: AudioAmaliaMediaSource) {
        delegateView.setMediaSource(audioMediaSource)
    }
}
