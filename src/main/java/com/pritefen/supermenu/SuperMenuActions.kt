/*
 * Turns each super menu tap into a navigation step and records analytics for it. There are three
 * kinds of navigation: switching a bottom tab through MainActivity.onTabChanged, following a
 * NavController action id, or handing off to another screen (settings, login, a DeepLinkHandler,
 * the podcast player). Video and podcasts choose between tab and nav action from the
 * PODCAST_BOTTOM_BAR experiment, in opposite directions. Most taps are recorded through two
 * private helpers: trackSuperMenuClick sends a "clicks" event keyed "super_menu", and
 * trackOpenEvent sends a menu click typed "super_menu".
 */
package com.pritefen.supermenu

import android.content.Context
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import analytics.AnalyticsService2
import authentication.AuthenticationService
import com.pritefen.DeepLinkHandler
import com.pritefen.MainActivity
import com.pritefen.MainTab
import com.pritefen.settings.SettingsActivity
import com.pritefen.supermenu.news.SectionNavigator
import com.dallania.module.network.model.CompositeBlockSubItems
import com.mecom.bd.nl.R
import app.deeplink.PodcastDeepLink
import app.deeplink.PodcastDeepLinkParser
import app.experiment.Experiment
import app.experiment.RemoteConfigAssigner
import app.experiment.Variant
import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory

/**
 * Navigation and tracking for the actions tapped in the super menu.
 */
class SuperMenuActions(
    private val navController: NavController,
    private val activity: FragmentActivity?,
) {
    /**
     * If activity is null or not a MainActivity, the safe cast skips the tab switch, but the click
     * is still tracked.
     */
    fun openNews() {
        (activity as? MainActivity)?.onTabChanged(MainTab.NEWS, hashMapOf())
        trackSuperMenuClick("news_destination")
    }

    fun openRegion() {
        (activity as? MainActivity)?.onTabChanged(MainTab.REGION, hashMapOf())
        trackSuperMenuClick("region_destination")
    }

    fun openFun() {
        (activity as? MainActivity)?.onTabChanged(MainTab.FUN, hashMapOf())
        trackSuperMenuClick("fun")
    }

    fun openVideo() {
        // Under variant A, video opens through the nav graph action and podcasts open as a tab;
        // any other variant swaps the two, so exactly one of them is a tab.
        if (RemoteConfigAssigner.assign(Experiment.PODCAST_BOTTOM_BAR) == Variant.A) {
            navController.navigate(R.id.action_super_menu_screen_to_video_screen)
        } else {
            (activity as? MainActivity)?.onTabChanged(MainTab.VIDEO, hashMapOf())
        }
        trackSuperMenuClick("video")
    }

    fun openDigitalNewspaper() {
        // This sends two events before the deep link: the shared super menu click and a separate
        // "click_krant_open" event.
        trackSuperMenuClick("Digitale krant")
        AnalyticsService2.trackEvent(
            "click_krant_open",
            hashMapOf()
        )
        (activity as? DeepLinkHandler)?.handleDeepLink(
            "https://inapp-krant.example".toUri(),
            activity?.getString(R.string.digital_paper)
        )
    }

    fun openPodcasts() {
        if (RemoteConfigAssigner.assign(Experiment.PODCAST_BOTTOM_BAR) == Variant.A) {
            (activity as? MainActivity)?.onTabChanged(MainTab.PODCASTS, hashMapOf())
        } else {
            // Only a non-A variant reaches this action, since variant A switches to the podcasts
            // tab instead.
            navController.navigate(R.id.action_super_menu_screen_to_podcast_screen)
        }
        trackSuperMenuClick("podcast")
    }

    fun openReadLater() {
        navController.navigate(R.id.action_to_read_later_screen)
        // Screens opened from the menu's list entries use trackOpenEvent (a menu click with a
        // text) rather than the "clicks" event.
        trackOpenEvent("Leeslijst")
    }

    fun openSettings() {
        // Settings runs as its own activity, so it needs a non-null activity; tracking fires
        // either way.
        activity?.let { SettingsActivity.start(it) }
        trackOpenEvent("Instellingen")
    }

    fun openCustomerService() {
        navController.navigate(R.id.action_to_customer_service_screen)
        trackOpenEvent("Klantenservice")
    }

    fun openFeedback() {
        navController.navigate(R.id.action_to_feedback_screen)
        trackOpenEvent("Feedback")
    }

    fun openLogin() {
        // Login is launched only when there is an activity, but the click is tracked in both
        // cases.
        activity?.let {
            AuthenticationService.launchLogin(it)
        }
        trackSuperMenuClick("inloggen")
    }

    fun openUserProfile() {
        navController.navigate(R.id.user_profile)
        trackSuperMenuClick("profiel")
    }

    fun openSearch() {
        navController.navigate(R.id.action_to_search_screen)
        trackOpenEvent("Zoeken")
        // Search also sends a dedicated "search_open" event after the menu click.
        AnalyticsService2.trackEvent(
            "search_open",
            hashMapOf()
        )
    }

    fun openSectionsList(
        compositeBlockSubItems: List<CompositeBlockSubItems>
    ) {
        trackSuperMenuClick("more_button")
        // The destination receives the list under "SECTION_LIST_KEY" and must read that same key.
        navController.navigate(
            R.id.action_super_menu_screen_to_sections_list,
            bundleOf(
                "SECTION_LIST_KEY" to compositeBlockSubItems,
            )
        )
    }

    fun openNewsSection(
        uri: String,
        title: String,
        isNew: Boolean = false,
        isHighlighted: Boolean = false
    ) {
        // openLink always gets highlighted = false. isNew and isHighlighted reach only the
        // analytics map, which the callback builds itself while ignoring its three arguments.
        SectionNavigator.Actions.openLink(
            title = title,
            uri = uri,
            highlighted = false,
            deepLinkHandler = activity as? DeepLinkHandler,
            emitClickEvent = { _, _, _ ->
                AnalyticsService2.trackMenuClick(
                    hashMapOf(
                        "highlighted" to isHighlighted,
                        "new" to isNew,
                        "type" to "super_menu",
                        "text" to title
                    )
                )
            },
        )
    }

    fun openPodcastEpisode(uriString: String, title : String, position: Int) {
        // FragmentActivity is a Context, so this only returns early when activity is null.
        val context = activity as? Context ?: return
        val deepLinkResult = PodcastDeepLinkParser().parse(uriString)

        // Only a Player deep link can be played. Any other parse result returns before tracking,
        // so nothing is recorded.
        val podcastUri = when (deepLinkResult) {
            is PodcastDeepLink.Player -> deepLinkResult
            else -> return
        }

        // The click is tracked before the intent is built, so it is counted even if starting the
        // activity fails.
        AnalyticsService2.trackClicks(
            hashMapOf(
                "category" to "menu",
                "label" to "Podcast",
                "title" to title,
                "position" to position
            )
        )

        // Create podcast intent and launch it
        val intent = MCDPGAudioIntentFactory.create()
            .createPodcastIntent(
                context,
                podcastUri.playerId,
                false,
            )

        context.startActivity(intent)
    }

    /**
     * Every action string shares the "clicks" event name, and the action tells them apart under
     * the "super_menu" key.
     */
    private fun trackSuperMenuClick(action: String) {
        AnalyticsService2.trackEvent(
            "clicks",
            hashMapOf("super_menu" to action)
        )
    }

    /**
     * menuText is the menu label that appears in the analytics payload.
     */
    private fun trackOpenEvent(menuText: String) {
        AnalyticsService2.trackMenuClick(
            hashMapOf(
                "type" to "super_menu",
                "text" to menuText
            )
        )
    }
}
