/*
 * Shows section content for the user's active region, driving the inherited section logic from
 * region state rather than from requested keys. Once the view exists it collects region state
 * while resumed, loads the current region when no content is held, and sets up the compose list. A
 * region selects its key as the section and scrolls to top, while a missing region opens region
 * onboarding from the region tab.
 */
package com.pritefen.region

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.pritefen.MainActivity
import com.pritefen.section.SectionFragment
import com.mecom.bd.nl.R
import com.pellatix.temptationsdk.data.model.ContentType
import app.region.RegionTabDirections
import kotlinx.coroutines.launch

class RegionSectionFragment constructor(
    @LayoutRes layoutId: Int = R.layout.fragment_section,
) : SectionFragment(layoutId) {

    override fun isAdsAllowedByActivity(): Boolean = true

    /**
     * Left empty so outside callers cannot switch the section; only selectRegion reaches the
     * parent's selection.
     */
    override fun selectSection(key: String) {
        // Do nothing. Sections are selected through the active region instead.
    }

    override fun onTabReselected() {
        lifecycleScope.launch {
            sectionContentModel.emitEmptyEvent()
        }
    }

    override fun refreshSection() {
        // When there is no active region, nothing is refreshed.
        regionViewModel.uiState.value.activeRegion
            ?.run { sectionViewModel.refreshIfStale(key) }
    }

    override fun onRefresh() {
        applyCurrentRegion()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        regionViewModel.extractRegionsIfNeeded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sectionViewModel.clearViewModel(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToActiveRegionChange()

        // Only loads when no content is held, so existing content is not selected again.
        if (sectionViewModel.uiState.value.sectionContent.isEmpty())
            applyCurrentRegion()

        val compose = view.findViewById<ComposeView>(R.id.compose_article_list)
        compose?.let {
            compose.visibility = View.VISIBLE
            // The second argument is false only for the "most-recent" section key.
            initComposeView(compose, getSectionKey() != "most-recent")
        }

        // Report to Temptation
        reportSectionScreen()
    }

    private fun subscribeToActiveRegionChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on resume, so region updates are applied
            // only while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                regionViewModel.uiState.collect {
                    // A state that is not loaded, or that needs no update, is ignored.
                    if (it.loaded && it.activeRegionUpdateNeeded)
                        applyRegion(it.activeRegion)
                }
            }
        }
    }

    private fun applyRegion(region: Region?) {
        when (region) {
            null -> navigateToOnBoardingRegion()
            else -> {
                selectRegion(region)
                regionViewModel.hideNoResults()
            }
        }
    }

    /**
     * Unlike applyRegion, a null region does nothing here instead of navigating.
     */
    private fun applyCurrentRegion() {
        regionViewModel.uiState.value.activeRegion?.let {
            selectRegion(it)
            regionViewModel.hideNoResults()
        }
    }

    private fun navigateToOnBoardingRegion() {
        findNavController().currentDestination?.run {
            // The onboarding action is only fired while the region tab is the current destination.
            if (id == R.id.region_tab)
                findNavController().navigate(
                    RegionTabDirections.toOnBoardingRegion()
                )
        }
    }

    private fun selectRegion(region: Region) {
        super.selectSection(region.key)
        scrollToTop()
    }

    private fun reportSectionScreen() {
        (activity as? MainActivity)?.run {
            openContent(ContentType.SECTION, "regio")
        }
    }
}
