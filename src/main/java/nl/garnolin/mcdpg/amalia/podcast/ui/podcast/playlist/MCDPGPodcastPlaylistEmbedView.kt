/*
 * A self-contained playlist player embed that inflates its own layout and gets its view model
 * through Koin injection. Once attached, it collects the view model's state flow while the host
 * lifecycle is at least STARTED. Each Error, Loading or Ready state goes to a handler that sets
 * texts, images, seekbar, playlist list and the play/pause/retry button, then the open
 * onViewStateChange hook runs. setupPlaylist tells the view model which show and playlist to load,
 * button and overflow clicks are passed back to it, and detaching cancels the collection job.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.bind as bindSeekbarListener
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.bind as bindSeekbarViewState
import nl.garnolin.mcdpg.amalia.common.view.ext.clear
import nl.garnolin.mcdpg.amalia.common.view.ext.loadBlurredUrl
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.common.view.ext.setDrawableAnimated
import nl.garnolin.mcdpg.amalia.common.view.morphingbutton.MorphingButton.Shape
import nl.garnolin.mcdpg.amalia.common.view.morphingbutton.MorphingButton.Shape.Oval
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastPlaylistEmbedBinding
import nl.garnolin.mcdpg.amalia.util.platform.sizeconverter.SizeConverter

import org.koin.core.component.inject

@Suppress("MagicNumber")
open class MCDPGPodcastPlaylistEmbedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {

    /**
     * Resolved through Koin on first access, so the same instance serves setupPlaylist and the
     * state subscription.
     */
    private val viewModel: AmaliaPodcastPlaylistEmbedViewModel by inject()
    /**
     * Holds the running collection so onDetachedFromWindow can cancel it; a later attach replaces
     * it with a new job.
     */
    private var viewStateJob: Job? = null
    /**
     * Inflation attaches the layout to this view, so the first access to binding also adds the
     * children; clipToOutline lets an outline shape on the thumbnail clip the loaded image.
     */
    private val binding: McdpgViewPodcastPlaylistEmbedBinding by lazy {
        McdpgViewPodcastPlaylistEmbedBinding
            .inflate(LayoutInflater.from(context), this, true).apply {
                thumbnailImage.clipToOutline = true
            }
    }

    /**
     * Converts the dp constant to pixels; multiplying by 1f yields the Float that RoundedCorners
     * takes.
     */
    private val cornerRadius: Shape.RoundedCorners by lazy {
        Shape.RoundedCorners(
            SizeConverter.dp2px(context, ROUNDED_CORNERS) * 1f
        )
    }

    /**
     * ContextCompat.getDrawable returns a nullable drawable; it is loaded once and reused on every
     * Ready state.
     */
    private val closeDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.mcdpg_ic_close
        )
    }

    private val overflowDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.mcdpg_ic_podcast_embed_overflow
        )
    }

    /**
     * Runs after every state has been applied, so an override sees the binding in its final state
     * for that emission; the default does nothing.
     */
    open fun onViewStateChange(binding: McdpgViewPodcastPlaylistEmbedBinding) {}

    /**
     * Passes straight through to the playlist list; reading or writing it inflates the layout if
     * it was not yet inflated.
     */
    var isNestedRecyclerViewScrollingEnabled: Boolean
        get() = binding.playlistRecyclerView.isNestedRecyclerViewScrollingEnabled
        set(value) {
            binding.playlistRecyclerView.isNestedRecyclerViewScrollingEnabled = value
        }

    fun setupPlaylist(showSlug: String, playlistSlug: String) {
        viewModel.setupPlaylist(showSlug = showSlug, playlistSlug = playlistSlug)
    }

    /**
     * The one thumbnail URL feeds both the sharp thumbnail and the blurred background; a null URL
     * clears both so images from an earlier playlist do not remain.
     */
    @Suppress("kotlin:S3776")
    private fun handleReadyState(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        binding.titleText.text = state.title
        binding.subtitleText.text = state.subtitle
        binding.thumbnailImage.apply {
            val thumbnailUrl = state.thumbnailUrl
            if (thumbnailUrl != null) {
                loadUrl(thumbnailUrl)
            } else {
                clear()
            }
        }
        binding.backgroundImage.apply {
            val thumbnailUrl = state.thumbnailUrl
            if (thumbnailUrl != null) {
                loadBlurredUrl(
                    thumbnailUrl,
                    BLUR_RADIUS,
                    BLUR_SAMPLING
                )
            } else {
                clear()
            }
        }
        // Loading and Error drop the shade to near-zero alpha, so Ready restores it fully.
        binding.backgroundImageShade.alpha = 1f
        handlePlayerPlayPauseLoading(
            authGateLoading = state.isAuthGateLoading,
            playerPlaying = state.isPlayerPlaying,
            playerLoading = state.isPlayerLoading
        )
        binding.controlPositionDuration.bindDurationText(state)
        binding.controlSeekbar.bindSeekbarViewState(state.seekbar)
        binding.playlistRecyclerView.setPlaylistItems(state.episodes)
        handleOverflowMenu(state)
        handleDescriptionState(state)
    }

    /**
     * The description and the controls container are never visible together: showing the
     * description hides the controls.
     */
    private fun handleDescriptionState(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        binding.playlistRecyclerView.setDescription(state.description)
        binding.playlistRecyclerView.setDescriptionVisibility(state.isDescriptionShown)
        binding.controlsContainer.isVisible = !state.isDescriptionShown
    }

    /**
     * The overflow icon doubles as a close button; the listener is replaced on every Ready so it
     * always uses the latest isOverflowAccessible. It is made visible here because the retry state
     * hides it.
     */
    private fun handleOverflowMenu(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        binding.overflow.apply {
            setDrawableAnimated(getOverflowDrawable(state.isOverflowAccessible))
            isVisible = true
            setOnClickListener { onOverflowClick(state.isOverflowAccessible) }
        }
    }

    private fun getOverflowDrawable(isOverflowAccessible: Boolean) =
        if (isOverflowAccessible) {
            overflowDrawable
        } else {
            closeDrawable
        }

    /**
     * With access the popup menu opens; without it the click is reported as a close request
     * instead.
     */
    private fun onOverflowClick(isOverflowAccessible: Boolean) {
        if (isOverflowAccessible) {
            showOverflowMenu(binding.overflow)
        } else {
            viewModel.onCloseClicked()
        }
    }

    /**
     * A near-zero alpha rather than GONE keeps the text's space in the layout; it is fully shown
     * only when both position and duration are non-null, and the text is set either way.
     */
    private fun TextView.bindDurationText(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        alpha = if (state.timePosition != null && state.durationText != null) 1f else 0.0001f
        text = "${state.timePosition} / ${state.durationText}"
    }

    /**
     * Builds a menu with one description item labelled by the view model. Any item click closes
     * the menu and returns true to consume the event; only the description item triggers a view
     * model call.
     */
    private fun showOverflowMenu(view: View) {
        PopupMenu(context, view, Gravity.RIGHT).run {
            menu.add(
                R.id.mcdpg_menu_item_overflow_description_group,
                R.id.mcdpg_menu_item_overflow_description,
                DESCRIPTION_ITEM_ORDER,
                viewModel.descriptionText
            )
            show()
            setOnMenuItemClickListener {
                @Suppress("kotlin:S6611")
                when (it.itemId) {
                    R.id.mcdpg_menu_item_overflow_description -> viewModel.onDescriptionClicked()
                }
                dismiss()
                true
            }
        }
    }

    /**
     * Loading has priority: if either the auth gate or the player is loading, the spinner shows
     * whatever playerPlaying says. With both false, playerPlaying true gives the pause icon and
     * false gives the play icon.
     */
    private fun handlePlayerPlayPauseLoading(
        authGateLoading: Boolean,
        playerPlaying: Boolean,
        playerLoading: Boolean
    ) =
        when {
            authGateLoading || playerLoading -> bindLoadingState(binding)
            !authGateLoading -> {
                when {
                    playerPlaying -> bindPlayingState(binding)
                    !playerPlaying -> bindPausedState(binding)
                    else -> {}
                }
            }

            else -> {}
        }

    /**
     * Hides all three icons and shows the spinner on a rounded-square button; overflow visibility
     * is left as it was.
     */
    private fun bindLoadingState(binding: McdpgViewPodcastPlaylistEmbedBinding) = binding.run {
        pauseIcon.alpha = 0.0001f
        playIcon.alpha = 0.0001f
        retryIcon.alpha = 0.0001f
        loadingIndicator.show()
        controlPlayPauseRetry.setCornerRadius(cornerRadius, true)
    }

    /**
     * Only the retry icon shows, the overflow icon is hidden and the button morphs to an oval.
     */
    private fun bindRetryState(binding: McdpgViewPodcastPlaylistEmbedBinding) = binding.run {
        pauseIcon.alpha = 0.0001f
        playIcon.alpha = 0.0001f
        retryIcon.alpha = 1f
        overflow.isVisible = false
        loadingIndicator.hide()
        controlPlayPauseRetry.setCornerRadius(Oval, true)
    }

    /**
     * Playing shows the pause icon on the rounded-square shape, so the shape itself changes
     * between playing and paused.
     */
    private fun bindPlayingState(binding: McdpgViewPodcastPlaylistEmbedBinding) = binding.run {
        pauseIcon.alpha = 1f
        playIcon.alpha = 0.0001f
        retryIcon.alpha = 0.0001f
        overflow.isVisible = true
        loadingIndicator.hide()
        controlPlayPauseRetry.setCornerRadius(cornerRadius, true)
    }

    /**
     * Paused shows the play icon on an oval, the same shape used for retry.
     */
    private fun bindPausedState(binding: McdpgViewPodcastPlaylistEmbedBinding) = binding.run {
        pauseIcon.alpha = 0.0001f
        playIcon.alpha = 1f
        retryIcon.alpha = 0.0001f
        overflow.isVisible = true
        loadingIndicator.hide()
        controlPlayPauseRetry.setCornerRadius(Oval, true)
    }

    /**
     * repeatOnLifecycle starts collecting each time the owner reaches STARTED and cancels the
     * collection when it drops below, so states are applied only while the host is visible.
     */
    private fun subscribeUiState(
        lifecycleOwner: LifecycleOwner,
        model: AmaliaPodcastPlaylistEmbedViewModel
    ) {
        val viewState = model.viewState
        viewStateJob = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewState.collect { state ->
                    when (state) {
                        is AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error -> handleErrorState(
                            state
                        )

                        is AmaliaPodcastPlaylistEmbedViewModel.ViewState.Loading -> handleLoadingState()
                        is AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready -> handleReadyState(
                            state
                        )
                    }
                    // Called for every state type, after its handler has finished.
                    onViewStateChange(binding)
                }
            }
        }
    }

    /**
     * Clears the background, shows the list's scaffold, switches the button to loading and
     * disables seeking with the thumb hidden.
     */
    private fun handleLoadingState() {
        binding.backgroundImage.clear()
        binding.backgroundImageShade.alpha = 0.0001f
        binding.playlistRecyclerView.setScaffoldVisibility(true)
        bindLoadingState(binding)
        binding.titleText.text = viewModel.loadingText
        binding.subtitleText.text = null
        binding.controlPositionDuration.alpha = 0.0001f
        binding.controlSeekbar.isUserSeekAble = false
        binding.controlSeekbar.hideThumb(true)
    }

    /**
     * Only a Playlist error clears the background and shows the scaffold; other error types keep
     * the current background and list and just switch to retry with the error texts.
     */
    private fun handleErrorState(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error) {
        if (state.type == AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type.Playlist) {
            binding.backgroundImage.clear()
            binding.backgroundImageShade.alpha = 0.0001f
            binding.playlistRecyclerView.setScaffoldVisibility(true)
        }
        bindRetryState(binding)
        binding.titleText.text = viewModel.errorText
        binding.subtitleText.text = state.subtitle
        binding.controlPositionDuration.alpha = 0.0001f
        binding.controlSeekbar.isUserSeekAble = false
        binding.controlSeekbar.hideThumb(true)
    }

    /**
     * Without a lifecycle owner in the view tree, no listeners are bound and no state is
     * collected.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewTreeLifecycleOwner()?.let { setup(it, viewModel) }
    }

    /**
     * Cancelling before super stops state updates to a view that is leaving the window.
     */
    override fun onDetachedFromWindow() {
        viewStateJob?.cancel()
        viewStateJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Binds the button, starts the subscription, sets the initial oval button shape without
     * animation and connects seekbar events to the view model.
     */
    private fun setup(lifecycleOwner: LifecycleOwner, viewModel: AmaliaPodcastPlaylistEmbedViewModel) {
        bindClickListeners(viewModel)
        subscribeUiState(lifecycleOwner, viewModel)
        binding.controlPlayPauseRetry.setCornerRadius(Oval, false)
        binding.controlSeekbar.bindSeekbarListener(viewModel)
    }

    private fun bindClickListeners(viewModel: AmaliaPodcastPlaylistEmbedViewModel) {
        binding.controlPlayPauseRetry.setOnClickListener {
            viewModel.onPlayPauseRetryPressed()
        }
    }

    /**
     * ROUNDED_CORNERS is in dp; BLUR_RADIUS and BLUR_SAMPLING are passed unchanged to
     * loadBlurredUrl.
     */
    companion object {
        private const val ROUNDED_CORNERS = 16f
        private const val BLUR_RADIUS = 8
        private const val BLUR_SAMPLING = 40
        private const val DESCRIPTION_ITEM_ORDER = 0
    }
}
