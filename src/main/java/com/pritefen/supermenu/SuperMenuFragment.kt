/*
 * Hosts the super menu as a Compose screen inside a fragment. onCreateView builds a ComposeView
 * that renders SuperMenuScreen in AppTheme, passing the view model, a reload callback and
 * navigation actions. onViewCreated starts a data load through the view model, and onStart reports
 * a screen view to analytics.
 */
package com.pritefen.supermenu

import analytics.AnalyticsService2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.compose.AppTheme

class SuperMenuFragment : BaseFragment() {
    private val viewModel by viewModels<SuperMenuViewModel>()

    private fun trackScreenView() {
        val screenName = "Supermenu"
        val screenInfo = hashMapOf(
            "page_category" to screenName,
            "page_screen_name" to screenName,
            "page_navpath" to "|$screenName|",
            "page_type" to "supermenu"
        )
        AnalyticsService2.trackScreenInfo(
            screenInfo,
            requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val actions = SuperMenuActions(
            navController = findNavController(),
            activity = activity
        )
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so a view
            // recreated later gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    SuperMenuScreen(
                        superMenuViewModel = viewModel,
                        reloadSuperMenu = ::refresh,
                        router = actions,
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return to this screen logs another screen view.
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so coming back from the back stack reloads the menu as
        // well.
        refresh()
    }

    private fun refresh() {
        viewModel.loadSuperMenuData()
    }
}
