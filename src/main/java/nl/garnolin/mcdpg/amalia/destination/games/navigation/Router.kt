/*
 * Shows the games destination's pages from a navigation controller seeded with the initial
 * backstack, and hands off to the game player when player data is set. Home pushes Bundle, Home
 * and Bundle push Details, and every page sends its back action through onBack. gamePlayerHostData
 * is set from the initial route or by a publication click on Details, and it feeds GamePlayerHost,
 * whose onResume clears it again.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.rememberNavController
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundlePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsPage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHost
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

@Composable
internal fun Router(
    initialBackstack: NavAction,
    onFinish: () -> Unit
) {
    // rememberSaveable runs its initializer only on first composition, so later changes to
    // initialBackstack are ignored and the value survives recreation.
    var gamePlayerHostData: GamePlayerHostData? by rememberSaveable {
        mutableStateOf(initialBackstack.gamePlayer)
    }
    val navController = rememberNavController(initialBackstack.destinations)

    fun navigateToBundle(bundleId: String) {
        navController.navigate(NavigationDestination.Bundle(bundleId))
    }

    fun navigateToDetails(gameId: String) {
        // This always uses the Default variant, so a game opened from Home or Bundle never carries
        // a Custom variant.
        navController.navigate(NavigationDestination.Details(gameId, variant = NavigationDestination.Details.Variant.Default))
    }

    // Leaves the games destination when the last entry is on the backstack
    fun onBack() {
        // A Standalone route starts with a single Details entry, so back there calls onFinish
        // rather than popping to an empty backstack.
        if (navController.backstack.entries.size <= 1) {
            onFinish()
        } else {
            navController.pop()
        }
    }

    NavBackHandler(navController)
    AnimatedNavHost(navController, transitionSpec = AmaliaNavTransitionSpec.get()) { destination ->
        when (destination) {
            is NavigationDestination.Home -> {
                HomePage(
                    onBack = ::onBack,
                    onBundleClick = ::navigateToBundle,
                    onGameClick = ::navigateToDetails
                )
            }

            is NavigationDestination.Details -> {
                // A publication click only sets the player data and leaves the backstack
                // untouched, so Details is still there once the player clears it.
                DetailsPage(
                    destination.gameId, destination.variant,
                    onBack = ::onBack,
                    onPublicationClick = { publicationId ->
                        // Pass control to external GamePlayer thingy
                        gamePlayerHostData = GamePlayerHostData(
                            publicationId = publicationId,
                            startParams = emptyMap()
                        )
                    }
                )
            }

            is NavigationDestination.Bundle -> {
                BundlePage(
                    bundleId = destination.bundleId,
                    onGameClick = ::navigateToDetails,
                    onBack = ::onBack,
                )
            }
        }
    }

    // onResume resets the data to null, which returns control to the navigation pages.
    GamePlayerHost(
        hostData = gamePlayerHostData,
        onResume = {
            gamePlayerHostData = null
        }
    )
}
