/*
 * Shows a search screen whose result list is drawn with Compose inside a layout view. It uses a
 * view model scoped to this fragment and a region view model shared with the activity. When the
 * view is created, it connects the toolbar to navigation, records a screen view and then sets the
 * Compose content. Each recomposition reads the latest UI state and sends any pending analytics
 * events. List callbacks send queries to the view model, pass navigation items with recent
 * searches to the section navigator, or store a region and switch to the region tab.
 */
package com.pritefen.search

import analytics.AnalyticsService2
import androidx.annotation.LayoutRes
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.compose.AppTheme
import app.search.SearchArticlesList
import app.search.SearchRepositoryImpl
import app.search.SearchState
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import com.pritefen.DeepLinkHandler
import com.pritefen.MainActivity
import com.pritefen.MainTab
import com.pritefen.region.RegionViewModel
import com.pritefen.supermenu.news.SectionNavigator
import com.pritefen.toolbar.Toolbar
import com.mecom.bd.nl.R
import app.models.NavAttribute
import android.os.Bundle
import android.view.View

class SearchFragment(
    @LayoutRes layoutId: Int = R.layout.fragment_search
) : Fragment(layoutId) {

    /**
     * The fragment is its own owner, so this state lasts only as long as the fragment; the factory
     * builds it on a new repository.
     */
    private val viewModel: SearchViewModel by viewModels(
        factoryProducer = { SearchViewModelFactory(SearchRepositoryImpl()) },
        ownerProducer = { this }
    )
    /**
     * Scoped to the activity, so other fragments of that activity share the stored region.
     */
    val regionViewModel: RegionViewModel by activityViewModels()

    private fun handleNavAttribute(navAttr: NavAttribute) {
        val searchedTerms = viewModel.getRecentSearches()
        val activity = activity as? DeepLinkHandler
        SectionNavigator.handleItem(navAttr, searchedTerms, findNavController(), activity)
    }

    private fun initArticleList(view: ComposeView) {
        // Ties disposal of the composition to the view tree's lifecycle rather than the
        // fragment's.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        view.setContent {
            AppTheme {
                val uiState by viewModel.getUiState().collectAsState()
                // This runs inside composition and so on every state change, which is why the
                // consumed flag is checked first.
                trackSearchEvents(uiState)
                SearchArticlesList(
                    uiState,
                    { search(it) },
                    { handleNavAttribute(it) },
                    { search(it) },
                    {
                        // Stores the region and requests the no-results view, then switches the
                        // host activity to the region tab.
                        regionViewModel.storeSelectedRegion(it)
                        regionViewModel.showNoResults()
                        (activity as MainActivity).onTabChanged(MainTab.REGION, hashMapOf())
                    }
                )
            }
        }
    }

    private fun trackScreen() {
        val trackingData = hashMapOf(
            "page_type" to "search",
            "page_screen_name" to "search",
            "page_navpath" to "|Search|",
            "page_world_identifier" to "super_menu",
            "page_category" to "search"
        )
        AnalyticsService2.trackScreenInfo(trackingData, requireContext())
    }

    private fun trackSearchEvents(state: SearchState) {
        if (!state.isAnalyticsConsumed) {
            // All events are sent before dismissResults is called, and only when the state is
            // unconsumed and the list is non-empty.
            if(state.analyticsData.isEmpty().not()) {
                state.analyticsData.forEach { data ->
                    AnalyticsService2.trackEvent(data.event, data.value.toHashMap())
                }
                viewModel.dismissResults()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.findViewById<View>(R.id.toolbar) as? Toolbar)?.let { toolbar ->
            toolbar.setTitle(getString(R.string.search_title))
            // Only the graph's start destination counts as top level; the fallback returns false
            // for up navigation the controller cannot handle.
            val appBarConfiguration = AppBarConfiguration(findNavController().graph) { false }
            toolbar.setupWithNavController(findNavController(), appBarConfiguration)
        }

        // Runs on each view creation, so returning from the back stack records another screen
        // view.
        trackScreen()

        view.findViewById<ComposeView>(R.id.search_article_list)?.let { compose ->
            initArticleList(compose)
        }
    }

    /**
     * Launches the search with the given query
     */
    private fun search(query: String) {
        viewModel.search(query)
    }
}
