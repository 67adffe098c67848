/*
 * Hosts a full-size podcast embed content view and connects it to a view model created for the
 * current audio media source. Setting a new source tears down the previous view model and its
 * state collection, then setup builds a fresh view model through the injected factory and binds
 * click listeners, the seekbar and view-state updates to it. View states are collected on a scope
 * backed by the injected main dispatcher. Cleanup cancels that collection and disposes the view
 * model.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import nl.garnolin.mcdpg.amalia.annotation.ExposedRnBridgeToken
import nl.garnolin.mcdpg.amalia.audio.playback.tracking.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastSingleEmbedBinding
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class PodcastSingleEmbedViewAndViewModel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {

    private val viewModelFactory: AmaliaPodcastSingleEmbedViewModelFactory by inject()
    private var viewModel: AmaliaPodcastSingleEmbedViewModel? = null
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    /**
     * Created once per view and reused for every view model; only the single collection job is
     * cancelled.
     */
    private val observeUiStateScope = CoroutineScope(mainDispatcher)
    private var observeUiStateJob: Job? = null

    // AudioAmaliaMediaSource must be set through setMediaSource()
    private var currentAudioMediaSource: AudioAmaliaMediaSource? = null

    /**
     * Added through super.addView at construction, so the content view exists before any media
     * source arrives.
     */
    private val uiView = PodcastSingleEmbedViewContent(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }.also { super.addView(it) }

    @ExposedRnBridgeToken
    var additionalViewUpdates: ((AmaliaPodcastSingleEmbedViewState, McdpgViewPodcastSingleEmbedBinding) -> Unit)? = null
        set(value) {
            field = value
            // Forwarded so the content view can apply extra changes for each view state using the
            // binding.
            uiView.additionalViewUpdates = value
        }

    private fun bindViewModel(viewModel: AmaliaPodcastSingleEmbedViewModel) {
        uiView.setOnPlayPauseClickListener { viewModel.onPlayPausePressed() }
        uiView.setPodcastBookmarkClickListener { viewModel.togglePodcastBookmark() }
        observeUiState(viewModel)
        uiView.resetButtonShape()
        uiView.bindSeekbar(viewModel)
    }

    private fun observeUiState(viewModel: AmaliaPodcastSingleEmbedViewModel) {
        // This guard depends on cleanup resetting the job to null; otherwise a new view model's
        // state would never be collected.
        if (observeUiStateJob != null) return // prevent observing twice

        observeUiStateJob = observeUiStateScope.launch {
            viewModel.viewState.collect { viewState ->
                uiView.updateViewState(viewState)
            }
        }
    }

    fun cleanup(reason: String) {
        observeUiStateJob?.cancel(CancellationException(reason))
        observeUiStateJob = null
        viewModel?.dispose()
        viewModel = null
    }

    fun setMediaSource(audioMediaSource: AudioAmaliaMediaSource) {
        // A source equal to the current one keeps the existing view model and collection instead
        // of rebuilding them.
        if (audioMediaSource == currentAudioMediaSource) return
        currentAudioMediaSource = audioMediaSource
        // Cleanup runs first so the job is null again and the new view model's state can be
        // observed.
        cleanup("New MediaSource")
        setup()
    }

    fun setup() {
        // The local copy allows the null check to smart-cast the mutable property.
        val currentAudioMediaSource = currentAudioMediaSource
        if (currentAudioMediaSource == null) {
            log("Cannot create viewmodel - audioMediaSource is null")
            // Before any source is set, setup only logs and leaves viewModel null.
            return
        }
        viewModel = viewModelFactory.create(
            source = currentAudioMediaSource,
            trackingType = AmaliaPodcastPlayerTrackingPropertiesProvider.Type.EmbedInline
        ).also {
            bindViewModel(it)
        }
    }
}
