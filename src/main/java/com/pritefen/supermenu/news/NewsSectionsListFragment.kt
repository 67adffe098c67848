/*
 * Shows a list of news sections, taken from the fragment arguments, in a Compose screen under a
 * toolbar tied to the navigation controller. A tap on a section hands its title and URI to
 * SectionNavigator.openLink. openLink passes the deep link to the host activity and then reports a
 * menu click. A screen view is logged each time the fragment starts.
 */
package com.pritefen.supermenu.news

import android.os.Bundle
import android.view.View
import analytics.AnalyticsService2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.compose.AppTheme
import com.dallania.module.network.model.CompositeBlockSubItems
import com.pritefen.DeepLinkHandler
import com.pritefen.toolbar.Toolbar
import com.mecom.bd.nl.R
import news.SectionListScreen

class NewsSectionsListFragment : Fragment(R.layout.fragment_super_menu_sections_list) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when the arguments lack the key, and the null list then goes straight to
        // SectionListScreen.
        val sectionList =
            arguments?.getParcelableArrayList<CompositeBlockSubItems>(SECTION_LIST_KEY)

        view.findViewById<Toolbar?>(R.id.toolbar)?.title =
            getString(R.string.super_menu_all_rubrics)

        val navController = findNavController()
        // With no openable layout, only the graph's start destination counts as top level. The
        // fallback returns false, so an up press the controller cannot handle is not handled any
        // further.
        val appBarConfig = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        view.findViewById<Toolbar?>(R.id.toolbar)?.setupWithNavController(
            navController,
            appBarConfig
        )

        // Each toolbar and list lookup is nullable, so a layout without one of these views skips
        // that step instead of crashing.
        view.findViewById<ComposeView?>(R.id.all_sections_list)?.setSectionListContent(sectionList)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to the screen logs another screen view.
        trackScreenView()
    }

    private fun ComposeView.setSectionListContent(sectionList: ArrayList<CompositeBlockSubItems>?) {
        // Disposal of the composition follows the view tree lifecycle, so the list is torn down
        // with the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                SectionListScreen(
                    items = sectionList,
                    handleCompositeSubItemTap = { title, uri, _ -> openSection(title, uri) }
                )
            }
        }
    }

    private fun trackScreenView() {
        AnalyticsService2.trackScreenInfo(
            bundle = hashMapOf(
                "page_type" to "other",
                "page_category" to "supermenu",
                "page_screen_name" to "SectionsList",
                "page_navpath" to "|SectionsList|",
            ),
            context = requireContext(),
        )
    }

    private fun trackClick(title: String) {
        AnalyticsService2.trackMenuClick(
            hashMapOf(
                "type" to "super_menu",
                "text" to title,
                "highlighted" to false,
            )
        )
    }

    private fun openSection(title: String, uri: String) {
        SectionNavigator.Actions.openLink(
            title = title,
            uri = uri,
            highlighted = false,
            deepLinkHandler = activity as? DeepLinkHandler,
            emitClickEvent = { analyticsKey, _, _ -> trackClick(analyticsKey) },
        )
    }

    companion object {
        const val SECTION_LIST_KEY = "SECTION_LIST_KEY"
    }
}
