/*
 * Hosts a full-screen audio player inside an overlay activity: it renders one view-state stream
 * from a Koin-provided view model and sends button presses back to it. onViewCreated wires the
 * seekbar, click listeners, back handling and state collection, so each emitted state rebinds
 * every widget. A process-wide flag in the companion tracks whether an instance is showing, and a
 * second instance finishes its own activity. A ViewSwitcher toggles between player and description
 * pages with slide animations chosen by the state's ordinal.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewSwitcher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.math.abs
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.audio.playback.databinding.McdpgFragmentAudioPlayerBinding
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.listener.bind
import nl.garnolin.mcdpg.amalia.audio.playback.util.seekbar.state.bind
import nl.garnolin.mcdpg.amalia.common.view.ext.clear
import nl.garnolin.mcdpg.amalia.common.view.ext.loadBlurredUrl
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.ext.toIntent
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.overlay.ext.findOverlayCloseListener
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.overlay.ui.style.AmaliaOverlayStyleFactory
import nl.garnolin.mcdpg.amalia.util.platform.ext.findOnBackPressedDispatcherOwner
import nl.garnolin.mcdpg.amalia.util.platform.ext.onBackPressed
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Renders state only and keeps no playback logic of its own; every user action goes through the
 * view model.
 */
@Suppress("TooManyFunctions")
internal class AmaliaAudioPlayerFragment : Fragment(), AmaliaKoinComponent {

    companion object {

        /**
         * Shared by all instances in the process and not saved across process death; it is set
         * when a view is created and cleared on destroy unless that instance was a duplicate.
         */
        var isShowing: Boolean = false

        /**
         * Builds the launch intent for the overlay activity that hosts this fragment, with a
         * tablet-aware style taken from the Koin style factory.
         */
        fun wrapOverlayIntent(context: Context): Intent {
            val styleFactory: AmaliaOverlayStyleFactory =
                AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
            return AmaliaOverlayActivity.createIntent(
                context,
                fragmentClass = AmaliaAudioPlayerFragment::class.java,
                style = styleFactory.getTabletAwareStyle()
            )
        }

        /**
         * Blur settings passed to loadBlurredUrl for the background copy of the thumbnail.
         */
        private const val BLUR_RADIUS = 8
        private const val BLUR_SAMPLING = 40
    }

    private val viewModel: AmaliaAudioPlayerViewModel by viewModel()
    private val binding: McdpgFragmentAudioPlayerBinding by viewBinding(McdpgFragmentAudioPlayerBinding::inflate)
    /**
     * Loaded on the first switcher step, which only happens while the view exists, so the
     * fragment's context is attached by then.
     */
    private val backInAnimation: Animation by lazy { loadAnimation(R.anim.mcdpg_slide_in_down) }

    private val backOutAnimation: Animation by lazy { loadAnimation(R.anim.mcdpg_slide_out_down) }

    private val nextInAnimation: Animation by lazy { loadAnimation(R.anim.mcdpg_slide_in_up) }

    private val nextOutAnimation: Animation by lazy { loadAnimation(R.anim.mcdpg_slide_out_up) }
    /**
     * Marks a duplicate instance so that its onDestroyView does not clear the flag that still
     * belongs to the instance being shown.
     */
    private var isPendingToClose = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so a duplicate starts finishing its activity right away; the rest of the
        // setup still runs until that activity is torn down.
        ensureSingleView()
        binding.controlSeekbar.bind(viewModel)
        bindClickListeners()
        subscribeUiState()
        // Tied to viewLifecycleOwner, so the back callback goes away with the view instead of
        // outliving it.
        findOnBackPressedDispatcherOwner()?.onBackPressed(viewLifecycleOwner, viewModel::onBackPressed)
    }

    override fun onDestroyView() {
        // Runs before super so the shared flag is updated while this instance is still being torn
        // down.
        onCloseSingleView()
        super.onDestroyView()
    }

    private fun subscribeUiState() {
        val uiState = viewModel.viewState
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops on stop and restarts on start, so the current state is drawn again
            // when the screen becomes visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { model ->
                    binding.title.text = model.title
                    binding.subtitle.text = model.subtitle
                    binding.subtitle.isGone = model.subtitle.isNullOrBlank()
                    with(binding.thumbnailImage) {
                        // A null URL clears the image so an earlier thumbnail does not stay on
                        // screen.
                        model.thumbnailUrl?.let { loadUrl(it) } ?: clear()
                    }
                    with(binding.backgroundImage) {
                        model.thumbnailUrl?.let {
                            loadBlurredUrl(
                                it,
                                radius = BLUR_RADIUS,
                                sampling = BLUR_SAMPLING
                            )
                        } ?: clear()
                    }
                    binding.controlPlayPause.setImageResource(
                        getPlayPauseStopIconRes(model.isLive, model.isPlaying)
                    )
                    binding.progressContainer.isVisible = model.isLoading
                    binding.progress.isVisible = model.isLoading
                    binding.controlSpeed.text = model.speedText
                    binding.controlPosition.text = model.timePosition
                    binding.controlDurationLeft.text = model.durationLeftText
                    binding.controlSeekbar.bind(model.seekbar)
                    binding.toDescriptionButton.text = model.toDescriptionText
                    binding.toDescriptionButton.isGone = model.description.isNullOrBlank()
                    binding.toPlayerButton.text = model.toPlayerText
                    binding.description.text = model.description
                    binding.descriptionHeader.text = model.descriptionHeader
                    // Placed after the text bindings, so the page slid into view already shows the
                    // new content.
                    setState(binding.playerDescriptionViewSwitcher, model.state)
                    bindShareInfo(binding.shareIcon, model.shareInfo)
                    binding.liveIndicatorText.text = model.liveIndicatorText
                    handleLiveState(model.isLive)
                    // The dialog appears on every emission that carries an error, and dismissing
                    // it closes the overlay.
                    model.errorMessage?.let { showAlertDialog(it) }
                    // If no close listener is found, nothing happens and the player stays open.
                    if (model.isDismissed) findOverlayCloseListener()?.onOverlayCloseClicked()
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding.controlRewind.setOnClickListener { viewModel.onRewindPressed() }
        binding.controlForward.setOnClickListener { viewModel.onForwardPressed() }
        binding.controlPlayPause.setOnClickListener { viewModel.onPlayPausePressed() }
        binding.minimizeIcon.setOnClickListener { findOverlayCloseListener()?.onOverlayCloseClicked() }
        binding.controlSpeed.setOnClickListener { viewModel.onSpeedPressed() }
        binding.toDescriptionButton.setOnClickListener { viewModel.onToDescriptionButtonPressed() }
        binding.toPlayerButton.setOnClickListener { viewModel.onToPlayerButtonPressed() }
    }

    /**
     * Live streams cannot be sought, so position, duration, seekbar, skip and speed controls are
     * hidden and the live badge is shown instead.
     */
    private fun handleLiveState(isLive: Boolean) {
        binding.controlPosition.isVisible = !isLive
        binding.controlDurationLeft.isVisible = !isLive
        binding.controlSeekbar.isVisible = !isLive
        binding.liveIndicator.isVisible = isLive
        binding.controlRewind.isVisible = !isLive
        binding.controlForward.isVisible = !isLive
        binding.controlSpeed.isVisible = !isLive
    }

    /**
     * The listener is replaced on every emission, so the click uses the latest ShareInfo; null
     * hides the icon and removes the listener.
     */
    private fun bindShareInfo(shareIcon: AppCompatImageButton, shareInfo: ShareInfo?) {
        shareIcon.isVisible = shareInfo != null

        if (shareInfo != null) {
            shareIcon.setOnClickListener {
                viewModel.onShareButtonPressed()
                startActivity(shareInfo.toIntent(requireContext()))
            }
        } else {
            shareIcon.setOnClickListener(null)
        }
    }

    /**
     * Live and playing gives stop, on-demand and playing gives pause, and not playing gives play
     * whether or not the stream is live.
     */
    private fun getPlayPauseStopIconRes(isLive: Boolean, isPlaying: Boolean): Int =
        if (isPlaying) {
            if (isLive) {
                R.drawable.mcdpg_ic_overlay_stop
            } else {
                R.drawable.mcdpg_ic_podcast_pause
            }
        } else {
            R.drawable.mcdpg_ic_podcast_play
        }

    private fun loadAnimation(id: Int) = AnimationUtils.loadAnimation(context, id)

    private fun showAlertDialog(message: HumanReadableErrorMessage) {
        AlertDialog.Builder(requireContext())
            .setTitle(message.title)
            .setMessage(message.message)
            .setPositiveButton(message.buttonText, null)
            .setOnDismissListener {
                findOverlayCloseListener()?.onOverlayCloseClicked()
            }
            .create()
            .show()
    }

    /**
     * Steps the switcher one child at a time toward the child whose index equals the state's
     * ordinal, which relies on the enum order matching the child order. For example, ordinal 0
     * with child 1 shown gives diff -1 and one goBack; ordinal 1 with child 0 gives one goNext;
     * equal values give zero steps and no animation.
     */
    private fun setState(switcher: ViewSwitcher, state: AmaliaAudioPlayerViewModel.ViewState.State) {
        val diff = state.ordinal - switcher.displayedChild
        if (diff < 0) {
            repeat(abs(diff)) { goBack(switcher) }
        } else {
            repeat(diff) { goNext(switcher) }
        }
    }

    private fun goBack(switcher: ViewSwitcher) {
        // The animations are set before showPrevious so the slide direction matches the step.
        with(switcher) {
            inAnimation = backInAnimation
            outAnimation = backOutAnimation
            showPrevious()
        }
    }

    private fun goNext(switcher: ViewSwitcher) {
        // The upward slides mark forward movement, the reverse of goBack.
        with(switcher) {
            inAnimation = nextInAnimation
            outAnimation = nextOutAnimation
            showNext()
        }
    }

    /**
     * If another instance is already showing, this one flags itself and finishes its host
     * activity; the flag is set to true in both cases.
     */
    private fun ensureSingleView() {
        if (isShowing) {
            isPendingToClose = true
            requireActivity().finish()
        }
        isShowing = true
    }

    private fun onCloseSingleView() {
        // A duplicate leaves the flag alone because the earlier instance is still on screen.
        if (!isPendingToClose) isShowing = false
    }
}
