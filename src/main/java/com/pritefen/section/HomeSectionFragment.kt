/*
 * Drives the home section screen: on creation it may load weather through the host activity's view
 * model, on view creation it feeds region updates into section promotion data and opens the "home"
 * content, and on view teardown it reports and clears the seen teasers.
 */
package com.pritefen.section

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pritefen.MainActivity
import com.pritefen.UpdateActivity
import com.pritefen.toolbar.Toolbar
import com.mecom.bd.nl.R
import com.pellatix.temptationsdk.data.model.ContentType
import app.extensions.isEnabledFlag
import kotlinx.coroutines.launch
import analytics.AnalyticsService

class HomeSectionFragment(
    layoutResId: Int = R.layout.fragment_section
) : SectionFragment(layoutResId) {

    /**
     * Resolved once on first access; if the host is not an UpdateActivity, null is cached and
     * every later viewModel call is skipped.
     */
    private val viewModelLazy = lazy {
        (activity as? UpdateActivity)?.viewModel
    }

    private val viewModel get() = viewModelLazy.value

    private fun trackHomeScreen() {
        // toList copies the seen teasers, so clearing them on the next line does not empty the
        // reported list.
        AnalyticsService.trackScreenLeave(teasers = sectionViewModel.seenTeasers.toList())
        sectionViewModel.clearSeenTeasers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if ("enabled".isEnabledFlag()) {
            viewModel?.loadWeather(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        trackHomeScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        subscribeToRegionChange()
        regionViewModel.extractRegionsIfNeeded()

        lifecycleScope.launch {
            toolbar?.setupIconButton()
        }
        showHomeSection()
    }

    override fun onRefresh() {
        super.onRefresh()
        scrollToTop()
    }

    private fun showHomeSection() {
        (activity as? MainActivity)?.openContent(ContentType.SECTION, "home")
    }

    private fun subscribeToRegionChange() {
        // Scoped to the view lifecycle, so collection stops with onDestroyView and each recreated
        // view starts one new collector.
        viewLifecycleOwner.lifecycleScope.launch {
            regionViewModel.uiState.collect { state ->
                sectionViewModel.refreshRegionPromotionData(state.activeRegion)
            }
        }
    }
}
