/*
 * Shows one video in an overlay screen, with a toolbar, share action and recommendations, all
 * driven by a view model built from the fragment arguments. The layout is inflated under the theme
 * from the arguments, and its binding is tied to the view lifecycle and torn down through
 * onReleaseBinding. While the view is at least started, each view state updates the share item and
 * the content view, and the content view's callbacks are routed back to the view model. On devices
 * that are not tablet-sized, an orientation locker keeps portrait and turns a rotation into
 * fullscreen playback.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.ext.toIntent
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.overlay.ext.findOverlayCloseListener
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.platform.ext.getColorFromAttr
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.ViewBindingLazy
import nl.garnolin.mcdpg.amalia.util.platform.viewbinding.ViewBindingLifecycle
import nl.garnolin.mcdpg.amalia.video.overlay.R
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties
import nl.garnolin.mcdpg.amalia.video.overlay.databinding.McdpgVideoOverlayFragmentBinding
import nl.garnolin.mcdpg.amalia.video.overlay.ui.widget.VideoOverlayContentView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A Fragment that can be used to show Video Content in a full screen overlay.
 *
 * An [OrientationLocker] is set-up on non-tablet devices
 * ([HardwareInfo.isTabletSize]) to lock the screen in portrait. When the device
 * is rotated, the video is opened in full screen.
 *
 * The views are inflated with the theme passed through [ARG_THEME].
 */
class AmaliaVideoOverlayFragment : Fragment(), AmaliaKoinComponent {

    /**
     * The binding is built lazily from the theme-wrapped inflater, scoped to the view lifecycle
     * owner, with onReleaseBinding as its release hook.
     */
    private val binding: McdpgVideoOverlayFragmentBinding by ViewBindingLazy(
        { requireContext() },
        { ViewBindingLifecycle.forLifecycleOwner(viewLifecycleOwner) },
        ::getBindingWithTheme,
        ::onReleaseBinding
    )

    private val theme by args<Int>(ARG_THEME)
    private val mcId by args<String>(ARG_MC_ID)
    /**
     * Only the user id is optional and defaults to null; the other arguments are read without a
     * default.
     */
    private val userId by args<String?>(ARG_USER_ID, null)
    private val adProperties by args<MCDPGAmaliaVideoOverlayAdProperties>(ARG_AD_PROPERTIES)
    /**
     * The view model receives its parameters in the order mcId, userId, adProperties.
     */
    private val viewModel by viewModel<AmaliaVideoOverlayViewModel> { parametersOf(mcId, userId, adProperties) }
    /**
     * The item is looked up on every access, so it only resolves after the menu is inflated in
     * onViewCreated.
     */
    private val shareMenuItem: MenuItem get() = binding.toolbar.menu.findItem(R.id.share)
    private val lockerFactory = OrientationLocker.Factory()
    /**
     * Resolved when the fragment is constructed, so Koin must already be started by then.
     */
    private val hardwareInfo: HardwareInfo =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<HardwareInfo>()

    /**
     * Cloning the inflater with a ContextThemeWrapper makes attributes such as colorStatusBar
     * resolve from the theme argument.
     */
    private fun getBindingWithTheme(layoutInflater: LayoutInflater): McdpgVideoOverlayFragmentBinding =
        McdpgVideoOverlayFragmentBinding.inflate(
            layoutInflater.cloneInContext(ContextThemeWrapper(context, theme))
        )

    /**
     * Clears the listeners that the state collector installs, then releases the content view.
     */
    private fun onReleaseBinding(binding: McdpgVideoOverlayFragmentBinding) {
        binding.contentView.apply {
            setOnVideoCompleteListener(null)
            setOnVideoFirstFrameDisplayedListener(null)
            setOnItemStartedListener(null)
            setOnMuteListener(null)
            setOnContentStateChangedListener(null)
            release()
        }
    }

    private fun setupOrientationLocker(activity: Activity) {
        // Tablet-sized devices get no locker and can rotate freely.
        if (!hardwareInfo.isTabletSize) {
            val locker = lockerFactory.create(activity, OrientationLocker.LockOrientation.Portrait) {
                viewModel.onScreenRotation()
                binding.contentView.openFullscreenByRotation()
            }
            // The locker observes the view lifecycle, so it does not outlive the view.
            viewLifecycleOwner.lifecycle.addObserver(locker)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        setupOrientationLocker(activity)

        // Set colors
        activity.window.statusBarColor = view.context.getColorFromAttr(R.attr.colorStatusBar)
        activity.window.navigationBarColor = view.context.getColorFromAttr(R.attr.colorNavigationBar)

        // Set up toolbar
        binding.apply {
            toolbar.setNavigationOnClickListener { findOverlayCloseListener()?.onOverlayCloseClicked() }
            // Must run before shareMenuItem is read on the next line, or findItem has no share
            // item to return.
            toolbar.inflateMenu(R.menu.mcdpg_video_overlay_menu)
            shareMenuItem.icon?.setTint(view.context.getColorFromAttr(R.attr.colorSecondary))
        }

        // Start collecting state updates
        val viewState = viewModel.viewState
        val owner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection when the view stops and starts it again on each
        // start.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every emission sets the listeners again; bindSource guards against reloading the
                // same video.
                viewState.collect { state ->
                    shareMenuItem.bindShareInfo(state.currentShareInfo)
                    with(binding.contentView) {
                        bindSource(state.mediaSource)
                        setOnRecommendationClickedListener(viewModel::onRecommendationSelected)
                        setOnVideoCompleteListener(viewModel::onVideoCompleted)
                        setOnVideoFirstFrameDisplayedListener { viewModel.onVideoFirstFrameDisplayed() }
                        setOnMuteListener(viewModel::onMute)
                        setOnContentStateChangedListener(viewModel::onContentStateChanged)

                        // Any other recommendations state leaves the view as it was.
                        if (state.recommendationsState == AmaliaVideoOverlayViewModel.RecommendationsState.Loading) {
                            markLoadingRecommendations()
                        } else if (state.recommendationsState is AmaliaVideoOverlayViewModel.RecommendationsState.Ready) {
                            setRecommendations(state.recommendationsState.recommendations)
                        }
                    }
                }
            }
        }
    }

    /**
     * When the shown source has the same unique identifier as the new one, neither the view model
     * nor the view is touched. For example, a state update that only changes the share info for
     * video "A" keeps "A" playing.
     */
    private fun VideoOverlayContentView.bindSource(mediaSource: VideoAmaliaMediaSource) {
        val videoId = mediaSource.uniqueIdentifier

        // Only rebind when the shown source is a different one
        if (source?.uniqueIdentifier != videoId) {
            viewModel.onBindSource(videoId)
            setSource(videoId, mediaSource)
        }
    }

    private fun MenuItem.bindShareInfo(shareInfo: ShareInfo?) {
        // The item is hidden when there is no share info. It is also left without a click listener
        // if toIntent gives null.
        isVisible = shareInfo != null

        val shareIntent = shareInfo?.toIntent(requireActivity())
        if (shareIntent == null) {
            setOnMenuItemClickListener(null)
        } else {
            // Returning true consumes the click after logging it and launching the share intent.
            setOnMenuItemClickListener {
                viewModel.onShareClicked()
                startActivity(shareIntent)
                true
            }
        }
    }

    /**
     * Reading binding.root here triggers the lazy themed inflation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    /**
     * Argument keys under which callers pass the user id, content id, theme and ad properties.
     */
    companion object {
        const val ARG_USER_ID: String = "ARG_USER_ID"
        const val ARG_MC_ID: String = "ARG_MC_ID"
        const val ARG_THEME: String = "ARG_THEME"
        const val ARG_AD_PROPERTIES: String = "ARG_AD_PROPERTIES"
    }

}
