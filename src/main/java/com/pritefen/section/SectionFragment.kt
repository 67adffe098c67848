/*
 * Shows a section screen whose toolbar and article list are drawn with Compose inside the
 * fragment's XML layout. onViewCreated finds the compose view, makes it visible and sets content
 * that collects state from the section, region and main view models and the auth token flow. Those
 * values and the click handlers go into SectionToolbar and SectionComposeScreen. Refresh, pause
 * and view teardown act on the same section and region view models, and scrollToTop reaches the
 * list through sectionContentModel.
 */
package com.pritefen.section

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import authentication.AuthSessionStore
import authentication.AuthenticationService
import com.pritefen.MainActivity
import com.pritefen.UpdateActivity
import com.pritefen.bralavio.BralaVioActivity
import com.pritefen.snackbar.SnackbarDispatcher
import com.pritefen.view.MainViewModel
import com.mecom.bd.nl.R
import kotlinx.coroutines.launch
import app.location.LocationService
import nl.garnolin.mcdpg.amalia.client.api.MCDPGAmaliaPlayerManagerPool
import app.region.RegionTabDirections
import theme.AppTheme
import toolbar.SectionToolbar
import analytics.AnalyticsService2
import app.extensions.isEnabledFlag
import app.extensions.navigateIfExists

open class SectionFragment(layoutId: Int = R.layout.fragment_section) : BaseSectionFragment(layoutId) {

    /**
     * Lazy and nullable: if the host activity is not an UpdateActivity, this stays null and the
     * toolbar gets no badge list.
     */
    private val viewModel: MainViewModel? by lazy {
        (activity as? UpdateActivity)?.viewModel
    }
    private val snackbarController = SnackbarDispatcher.getOrCreate()

    /** Pops the back stack to the root destination of the current tab. */
    open fun onTabReselected() {
        (activity as? MainActivity)?.let {
            // With inclusive set to false, the current tab's reselect destination stays on the
            // back stack and everything above it is popped; outside MainActivity nothing happens.
            findNavController().popBackStack(it.getCurrentTab().reselectDestination, false)
        }
    }

    override fun onRefresh() {
        sectionViewModel.refreshSection()
        // After refreshing, the same section key is selected again so the list reloads the section
        // already on screen.
        selectSection(getSectionKey())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sectionViewModel.clearViewModel(false)
        // Videos in the shared player pool are stopped here so that playback does not continue
        // after this view is destroyed.
        MCDPGAmaliaPlayerManagerPool.instance.stopAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // The tooltip is hidden on every pause; closeToolTip does this through
        // regionViewModel.hideSpinner.
        closeToolTip()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A layout without compose_article_list gets no Compose content. The tooltip is off for
        // any key containing "most-recent", so "news-most-recent" passes false.
        view.findViewById<ComposeView>(R.id.compose_article_list)?.let {
            it.visibility = View.VISIBLE
            initComposeView(it, !getSectionKey().contains("most-recent"))
        }
    }

    fun initComposeView(
        composeView: ComposeView,
        isToolTipEnabled: Boolean,
    ) {
        composeView.apply {
            // The composition is disposed with the view tree's lifecycle, so it follows the
            // fragment's view and not the window attachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                AppTheme {
                    SectionContentLambda(isToolTipEnabled)
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    private fun SectionContentLambda(isToolTipEnabled: Boolean) {
        val windowSizeClass = calculateWindowSizeClass(requireActivity())
        // This runs on every recomposition, so the width class stored in sectionContentModel
        // changes when the window is resized.
        sectionContentModel.currentPosition = windowSizeClass.widthSizeClass
        val sectionState = sectionViewModel.uiState.collectAsState()
        // regionFlow can be null, in which case the background colour, logo and background image
        // passed to the toolbar are all null.
        val mainState = sectionViewModel.regionFlow?.collectAsState()
        val regionState = regionViewModel.uiState.collectAsState()
        val flag by AuthSessionStore.getTokenFlow().collectAsState()
        val badge = viewModel?.getState()?.collectAsState()
        // The region tooltip only shows once a region with a name has been chosen
        val showRegionToolTip = regionState.value.showTooltip &&
            isAdsAllowedByActivity() &&
            regionState.value.activeRegion?.name != null
        Column(modifier = Modifier.fillMaxWidth()) {
            // The value from the token flow decides visibility: a non-null token makes it true,
            // and a null token hides it.
            val visible = flag != null
            // The region name and the badge list are sent only when the activity allows ads;
            // otherwise both are null.
            SectionToolbar(
                regionState.value.activeRegion?.name.takeIf { isAdsAllowedByActivity() },
                getTitle(),
                visible,
                isNavigationReady(),
                isAdsAllowedByActivity() && "disabled".isEnabledFlag(),
                badge?.value.takeIf { isAdsAllowedByActivity() }?.badgeList,
                mainState?.value?.getBackgroundColor(getSectionKey()),
                mainState?.value?.getLogo(getSectionKey()),
                mainState?.value?.getBackgroundImage(
                    getSectionKey(),
                    resources.getBoolean(R.bool.is_tablet)
                ),
                ::onWeatherClicked,
                ::onRegionClicked,
                ::onLoginClicked,
                ::on4040Clicked,
                ::onBackButtonClicked,
            )

            SectionComposeScreen(
                sectionState.value,
                ::onRefresh,
                sectionContentModel,
                isToolTipEnabled,
                ::checkLocationPermissionsAndSettings,
                getSectionKey().contains("most-recent"),
                showRegionToolTip,
                ::closeToolTip,
            )
        }
    }

    private fun checkLocationPermissionsAndSettings() {
        LocationService.requestLocationPermission(requireActivity(), requireActivity()) {}
    }

    private fun closeToolTip() {
        regionViewModel.hideSpinner()
    }

    private fun onBackButtonClicked() {
        findNavController().popBackStack()
    }

    /**
     * This stays false until the nav controller has a current destination.
     */
    private fun isNavigationReady() =
        findNavController().currentDestination != null

    private fun on4040Clicked() {
        BralaVioActivity.launch(requireContext())
        AnalyticsService2.trackEvent("clicks", mapOf("header" to "report_news"))
    }

    private fun onLoginClicked() {
        trackClick("loginButton")
        AuthenticationService.launchLogin(requireContext())
    }

    private fun onRegionClicked() {
        lifecycleScope.launch {
            findNavController().navigate(RegionTabDirections.toRegionPicker())
        }
    }

    private fun onWeatherClicked() {
        AnalyticsService2.trackEvent("weather_click", mapOf("header" to "weather", "label" to "icon_header"))
        // If the weather action exists, navigation goes there with the key "weather" and the
        // localized weather title as arguments.
        findNavController().navigateIfExists(
            R.id.action_to_weather_screen,
            bundleOf(
                "key" to "weather",
                "title" to requireContext().getString(R.string.weather_section_title)
            )
        )
    }

    fun scrollToTop() {
        lifecycleScope.launch {
            // The empty event is emitted in lifecycleScope, so it is cancelled if the fragment's
            // lifecycle ends first.
            sectionContentModel.emitEmptyEvent()
        }
    }

    private fun trackClick(clickLabel: String) {
        AnalyticsService2.trackEvent("clicks", mapOf("header" to clickLabel))
    }
}
