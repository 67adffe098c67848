/*
 * Shows the podcast destination's screens. A navigation controller, seeded with the given
 * backstack, picks the home or detail page for the top entry and animates between them. Both pages
 * share the back and play handlers defined here, and backing out of the last entry is passed to
 * the caller through onFinish. Dependencies are fetched from the Koin context when the composable
 * runs.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.rememberNavController

import nl.garnolin.mcdpg.amalia.audio.playback.ui.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailPage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@Composable
public fun Router(
    initialBackstack: List<MCDPGPodcastDestinationNavigationDestination>,
    onFinish: () -> Unit,
    navigateToMyList: () -> Unit
) {
    val audioIntentFactory = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<MCDPGAudioIntentFactory>()
    val podcastDestinationTrackingPropertiesProvider = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<PodcastDestinationTrackingPropertiesProvider>()

    val context = LocalContext.current
    val controller = rememberNavController<MCDPGPodcastDestinationNavigationDestination>(initialBackstack)

    // The Unit key makes onInit run once when Router enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        podcastDestinationTrackingPropertiesProvider.onInit()
    }

    // The play is reported to tracking before the playback activity starts.
    fun playEpisode(id: String) {
        podcastDestinationTrackingPropertiesProvider.onPlayPodcast(id)
        context.startActivity(audioIntentFactory.createPodcastIntent(context, id, false))
    }

    // Leaves the destination when the last entry is on screen, otherwise goes one entry back.
    fun onBack() {
        // With [Home] the size is 1, so onFinish runs; with [Home, Detail("a")] the size is 2, so
        // Detail is popped and Home shows.
        if (controller.backstack.entries.size <= 1) {
            onFinish()
        } else {
            controller.pop()
        }
    }

    fun navigateToPodcastDetail(id: String) {
        // Each call pushes a new entry, so opening detail from detail stacks entries and back
        // walks through them one by one.
        controller.navigate(MCDPGPodcastDestinationNavigationDestination.Detail(id))
    }

    // System back presses go to the controller here, while the pages' own back actions use onBack.
    NavBackHandler(controller)
    AnimatedNavHost(
        controller = controller,
        transitionSpec = AmaliaNavTransitionSpec.get()
    ) { destination ->
        when (destination) {
            is MCDPGPodcastDestinationNavigationDestination.Home -> {
                HomePage(
                    ::navigateToPodcastDetail,
                    ::playEpisode,
                    navigateToMyList,
                    ::onBack
                )
            }

            is MCDPGPodcastDestinationNavigationDestination.Detail -> {
                DetailPage(
                    destination.id,
                    ::onBack,
                    ::playEpisode,
                    { _: String -> }
                )
            }
        }
    }
}
