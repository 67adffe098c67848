/*
 * Fragment that hosts the user's saved-content list. When the view is created, it titles the
 * toolbar, wires it to navigation, fills a ComposeView with the list and tells MainActivity that
 * the "ReadLater" section was opened. A remote config flag chooses between a tabbed view with a
 * podcasts tab and the single ReadLaterScreen. Article taps go through SectionNavigator; podcast
 * taps start an audio activity.
 */
package com.pritefen.readlater

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.pritefen.DeepLinkHandler
import com.pritefen.MainActivity
import com.pritefen.supermenu.news.SectionNavigator
import com.pritefen.toolbar.Toolbar
import com.mecom.bd.nl.R
import com.pellatix.temptationsdk.data.model.ContentType
import javax.inject.Inject
import app.models.NavAttribute
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import app.readlater.ReadLaterScreen
import app.remoteconfig.RemoteConfigSource
import theme.AppTheme

class MyListFragment(layoutId: Int = R.layout.fragment_my_list) : HiltReadLaterFragment(layoutId) {

    /**
     * This is a lateinit field, so it must be populated before the composition below first runs.
     * Otherwise reading it throws.
     */
    @Inject
    lateinit var remoteConfig: RemoteConfigSource

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast means a missing toolbar, or a view of another type, just skips the toolbar
        // setup.
        val toolbar = view.findViewById<View>(R.id.toolbar) as? Toolbar
        toolbar?.apply {
            setTitle(getString(R.string.my_list))
            // Built from the whole graph, so the graph's start destination counts as top level and
            // shows no up arrow.
            val appBarConfiguration = AppBarConfiguration(findNavController().graph)
            setupWithNavController(findNavController(), appBarConfiguration)
        }

        // The list is built only when the container view exists in the layout.
        view.findViewById<ComposeView>(R.id.read_later_article_list)?.let(::initArticleList)
        (activity as? MainActivity)?.openContent(ContentType.SECTION, "ReadLater")
    }

    private fun initArticleList(articleListContainer: ComposeView) {
        // Ties the composition's disposal to the destruction of the view tree lifecycle, so it
        // does not outlive the fragment's view.
        articleListContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        articleListContainer.setContent {
            val bookmarkedArticlesEnabled =
                remoteConfig.getBooleanValue("FEATURE_LISTEN_LATER", "enabled")
            // With no arguments, or no such key, this is false, so the tabs are not told to open
            // on podcasts.
            val podcastsTabActive = arguments?.getBoolean("podcasts_tab_active") == true
            AppTheme {
                if (bookmarkedArticlesEnabled) {
                    MyListTabs(
                        openPodcasts = podcastsTabActive,
                        onItemTap = ::handleTap,
                        onPodcastTap = ::handlePodcastTap,
                    )
                } else {
                    ReadLaterScreen(
                        onItemTap = ::handleTap,
                    )
                }
            }
        }
    }

    /**
     * Hands the fragment's NavController to SectionNavigator. The activity is passed only if it
     * implements DeepLinkHandler, and null otherwise.
     */
    private fun handleTap(
        navigationAttribute: NavAttribute,
        breadCrumbs: List<String>,
    ) {
        SectionNavigator.handleItem(
            navigationAttribute,
            breadCrumbs,
            findNavController(),
            activity as? DeepLinkHandler,
        )
    }

    /**
     * requireContext throws if the fragment is detached when the tap arrives.
     */
    private fun handlePodcastTap(
        podcastId: String,
    ) {
        val intent = MCDPGAudioIntentFactory.create()
            .createPodcastIntent(requireContext(), podcastId, false)

        requireContext().startActivity(intent)
    }

    companion object
}
