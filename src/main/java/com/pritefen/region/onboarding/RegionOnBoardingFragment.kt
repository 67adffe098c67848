/*
 * Shows the region onboarding screen in Compose and routes the user onward. On creation it logs a
 * page view and asks the view model, which is shared with the activity, to extract regions. Once
 * the view exists, it sets the status bar icon style from night mode and collects UI state while
 * resumed. It moves to the region tab as soon as an active region appears. Tapping select opens
 * region selection, or a login dialog first when the remote flag demands login and no session is
 * logged in.
 */
package com.pritefen.region.onboarding

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import theme.AppTheme
import com.pritefen.region.RegionViewModel
import com.mecom.bd.nl.R
import analytics.AnalyticsService2
import app.remoteconfig.RemoteConfigUtils
import authentication.AuthSessionStore
import app.region.onboarding.RegionOnBoardingScreen
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class RegionOnBoardingFragment : Fragment() {

    /**
     * Scoped to the host activity, so region state outlives this fragment and is shared with other
     * fragments of that activity.
     */
    private val viewModel: RegionViewModel by activityViewModels()

    private fun showLoginRequest() {
        val action = OnboardingRegionDirections.regionToRegionLoginDialog(
            R.string.popup_regio_login_request_description_text,
            R.drawable.ic_region_pinpoint,
            R.string.popup_regio_login_request_title_text
        )
        findNavController().navigate(action)
    }

    private fun navigateToRegionSelection() {
        val shouldLogin = RemoteConfigUtils.getBooleanValue("FEATURE_REGION_WITH_LOGIN", "disabled")
        // Login is requested only when both hold; with the flag false, or a logged-in session,
        // selection opens directly.
        if (shouldLogin && !AuthSessionStore.isLoggedIn()) {
            showLoginRequest()
        } else {
            findNavController().navigate(OnboardingRegionDirections.actionOnBoardingRegionToSelectRegions())
        }
    }

    private fun trackPageView() {
        AnalyticsService2.trackScreenInfo(hashMapOf(
            "page_category" to "Regio",
            "page_screen_name" to "Regio",
            "page_navpath" to "|Regio|",
            "page_type" to "region_start"
        ), requireContext())
    }

    private fun applyStatusBarStyle(view: View) {
        // Masks uiMode down to its night bits, so other mode bits never affect the comparison.
        val isDarkMode = (requireContext().resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val window = requireActivity().window
        if (window != null) {
            val controller = WindowCompat.getInsetsController(window, view)
            // Dark mode sets this false, giving light icons on a dark bar; light mode gives dark
            // icons.
            controller.isAppearanceLightStatusBars = !isDarkMode
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageView()
        // Runs in onCreate, so it happens once per fragment instance, not again each time the view
        // is recreated.
        viewModel.extractRegionsIfNeeded()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed with the view
        // rather than kept alive with the fragment.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            AppTheme {
                RegionOnBoardingScreen(onSelectRegionTap = { navigateToRegionSelection() })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStatusBarStyle(view)
        subscribeToActiveRegionChange()
    }

    private fun subscribeToActiveRegionChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on resume, so this navigation fires only
            // while the screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { state ->
                    if (state.activeRegion != null) {
                        // A thrown exception is caught here, so the collector keeps running after
                        // a failed navigation.
                        try {
                            findNavController().navigate(
                                OnboardingRegionDirections.actionOnBoardingRegionToRegionTab()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }
        }
    }
}
