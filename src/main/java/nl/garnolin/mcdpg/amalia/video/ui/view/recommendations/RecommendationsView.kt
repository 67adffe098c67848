/*
 * An overlay prefetches recommended videos near the end of playback and shows them in up to four
 * tiles once playback completes. A state listener on the attached PlayerManager drives it:
 * progress updates start a fetch once remaining time drops below a configured offset, and a
 * Completed state shows the overlay if that fetch succeeded, while every other state hides it.
 * setControlledVideoView or setPlayerManager must be called to attach the listener. release
 * detaches it, releases the view model and player manager, and resets the stored state.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.Progress
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgRecoOverlayViewBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import org.koin.core.component.inject

class RecommendationsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), AmaliaKoinComponent {
    // Inflated with attachToRoot true, so the overlay layout becomes this view's children.
    private val binding: McdpgRecoOverlayViewBinding =
        McdpgRecoOverlayViewBinding.inflate(LayoutInflater.from(getContext()), this, true)

    private val videoUiModule: AmaliaVideoUiModule by lazy {
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get()
    }

    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()

    private val viewModel: RecommendationsViewModel by inject()
    // The list order decides which recommendation lands in which tile, and its size caps how many
    // are shown.
    private val tiles: List<RecommendationTile> by lazy {
        listOf(
            binding.recoTile1,
            binding.recoTile2,
            binding.recoTile3,
            binding.recoTile4,
        )
    }

    var isRecommendationsEnabled: Boolean = false
    private var recommendationsState: RecommendationsState = RecommendationsState.Idle
    private var playerManager: PlayerManager? = null
    private var controlledVideoView: ControlledVideoView? = null
    // Holds the hash of the recommendations last used to fill the tiles. An empty value means
    // nothing is filled yet, and release resets it to that.
    var currentFillHash: String = ""

    private val playerStateListener =
        object : DefaultStateListener {
            // Hiding on every state except Completed keeps the overlay off screen while content
            // plays.
            override fun onStateChanged(state: ContentState) {
                super.onStateChanged(state)
                when (state) {
                    is ContentState.Completed -> maybeShowRecommendations()
                    else -> setVisibility(GONE)
                }
            }

            override fun onProgressChanged(progress: Progress) {
                super.onProgressChanged(progress)
                maybeFetchRecommendations(progress)
            }
        }

    // Returns without changing state when there is no player manager or the source is not a
    // MyChannelsMediaSource. The state is set to Loading before the request, so later progress
    // ticks skip fetching while it runs. A Failure returns the state to Idle, so a later tick can
    // retry.
    private fun fetchRecommendations() {
        val engine = playerManager ?: return
        val mediaSource = engine.contentState.mediaSource as? MyChannelsMediaSource ?: return

        recommendationsState = RecommendationsState.Loading
        viewModel.getRecommendations(
            mediaSource,
            { engine.src = it },
            {
                recommendationsState =
                    when (it) {
                        is AmaliaResult.Failure -> RecommendationsState.Idle
                        is AmaliaResult.Success -> RecommendationsState.Success(it.value)
                    }
            },
        )
    }

    private fun fillRecommendationTile(
        tile: RecommendationTile,
        productionInfo: ProductionInfo,
    ) {
        tile.productionInfo = productionInfo
        // The click first releases the current player and detaches the listener. The lambda passed
        // to setSource attaches this view to the controlled view's playerManager when it is
        // invoked.
        tile.setOnClickListener {
            release()
            MyChannelsMediaSource(productionInfo.id).apply {
                controlledVideoView?.setSource(
                    this,
                    uniqueIdentifier,
                    { this@RecommendationsView.setPlayerManager(controlledVideoView?.playerManager) },
                    null,
                    null,
                )
            }
        }
    }

    private fun maybeFetchRecommendations(progress: Progress) {
        if (!isRecommendationsEnabled) return
        // With no player manager attached there is no content state, so nothing is fetched.
        val contentState = playerManager?.contentState ?: return
        if (shouldFetchRecommendations(progress, contentState)) {
            fetchRecommendations()
        }
    }

    private fun maybeShowRecommendations() {
        if (!isRecommendationsEnabled) return
        // If the fetch is still Loading or failed back to Idle at completion, the overlay stays
        // hidden.
        when (val state = recommendationsState) {
            is RecommendationsState.Idle, is RecommendationsState.Loading -> setVisibility(GONE)
            is RecommendationsState.Success -> {
                setVisibility(VISIBLE)
                val recommendations = state.recommendations
                binding.replay.setOnClickListener {
                    playerManager?.play()
                }
                binding.container.setOnClickListener {
                    // Intentionally left blank. To eat the touch events to prevent content beneath to be clicked and firing.
                }
                // The tiles are refilled only for a non-empty hash that differs from the last
                // fill, so the same recommendations on a repeat completion leave them untouched.
                // With six videos, the first four fill the tiles. With two, tiles three and four
                // keep whatever they held before.
                recommendations.createHash().takeIf { it.isNotEmpty() && it != currentFillHash }?.let { newHash ->
                    currentFillHash = newHash
                    recommendations.videos.take(tiles.size).forEachIndexed { tileIndex, productionInfo ->
                        fillRecommendationTile(tiles[tileIndex], productionInfo)
                    }
                }
            }
        }
    }

    private fun shouldFetchRecommendations(
        progress: Progress,
        state: ContentState,
    ): Boolean {
        // With an offset of 10 and 8 remaining, a fetch starts unless one is already Loading. Only
        // Loading blocks a fetch; Success does not.
        return supportsRecommendations(state.mediaSource) &&
            recommendationsState !is RecommendationsState.Loading &&
            progress.remaining < videoUiModule.settings.recommendationsLoadingOffset
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(binding) {
            // The font is applied on attach from the injected fonts provider.
            replayText.setMcdpgFont(fontsProvider.recommendations)
        }
    }

    fun release() {
        viewModel.release()
        playerManager?.release()
        playerManager?.removeStateListener(playerStateListener)
        playerManager = null
        currentFillHash = ""
        recommendationsState = RecommendationsState.Idle
    }

    fun setControlledVideoView(controlledVideoView: ControlledVideoView) {
        // Attaches the listener to the video view's current player manager before storing the
        // controlled view that tile clicks use.
        setPlayerManager(controlledVideoView.videoView.playerManager)
        this.controlledVideoView = controlledVideoView
    }

    fun setPlayerManager(playerManager: PlayerManager?) {
        // Passing null clears the reference and adds no listener.
        this.playerManager = playerManager
        playerManager?.addStateListener(playerStateListener)
    }

    // Only MyChannelsMediaSource qualifies, so null or any other source gives false.
    private fun supportsRecommendations(mediaSource: AmaliaMediaSource?) = mediaSource is MyChannelsMediaSource
}
