/*
 * Hosts the video destination's navigation in one composable: a back stack of
 * NavigationDestination entries, with an optional production overlay drawn above it. Link clicks
 * are handled by kind. External links open in a browser tinted with the toolbar colour. Internal
 * links are parsed into destinations plus a target overlay. Podcast links go to the optional
 * router through the current activity. Stack and overlay changes run in a coroutine, so one
 * animation can finish before the other starts. Back presses close the overlay first, then pop the
 * stack, and finish only when a single entry remains.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayHost
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.link.NavActionParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

@Composable
internal fun Router(
  initialBackstack: NavAction,
  navActionParser: NavActionParser,
  onFinish: () -> Unit,
  browserIntentRouter: BrowserIntentRouter,
  router: MCDPGVideoDestinationRouter?
) {
  val context = LocalContext.current
  val toolbarBackground = LocalVideoDestinationColors.current.toolbarBackground
  val coroutineScope = rememberCoroutineScope()
  val navController = rememberNavController(initialBackstack.destinations)
  // The overlay state is kept apart from the nav controller, so it can change without touching the
  // back stack.
  val productionOverlay = rememberSaveable { mutableStateOf(initialBackstack.production) }
  // The navigation duration feeds both the host's transition spec and the delay in
  // animateNavigation. The overlay duration likewise goes to ProductionOverlayHost and to its
  // delay, so each wait matches its animation.
  val navigationAnimationDurationMillis = 300
  val overlayAnimationDurationMillis = 300

  fun onBack() {
    if (productionOverlay.value != null) {
      updateProductionOverlay(null, productionOverlay)
    } else if (navController.backstack.entries.size > 1) {
      navController.pop()
    } else {
      onFinish()
    }
  }

  fun doNavigation(
    navActions: List<NavigationDestination>
  ) {
    navController.navigate(navActions)
  }

  // Drops a request that would only push the screen already on top. For example, with Show("a") on
  // top, a request of [Show("a")] becomes an empty list. A two-entry list is kept even if its last
  // entry matches the top.
  fun adjustNavigation(
    navDestinations: List<NavigationDestination>
  ): List<NavigationDestination> {
    val currentDestination = navController.backstack.entries.last()
    val currentNavigationDestination = currentDestination.destination

    // Prevent duplicates in back-navigation
    return if (navDestinations.size == 1 &&
      currentNavigationDestination == navDestinations.last()
    ) {
      emptyList()
    } else {
      navDestinations
    }
  }

  // The order of steps depends on how the overlay changes. When it opens, the screens navigate
  // first and the overlay appears after the navigation animation. When it closes, the overlay goes
  // first and navigation waits for the overlay animation. With no overlay change, both happen at
  // once.
  suspend fun animateNavigation(
    navigationAnimationDurationMillis: Int,
    overlayAnimationDurationMillis: Int,
    currentProductionOverlay: MutableState<ProductionOverlay?>,
    navigationDestinations: List<NavigationDestination>,
    targetProductionOverlay: ProductionOverlay? = null
  ) {
    val currentOverlay = currentProductionOverlay.value
    val hasDestinations = navigationDestinations.isNotEmpty()
    when (OverlayUpdate.calculate(currentOverlay, targetProductionOverlay)) {
      OverlayUpdate.None -> {
        updateProductionOverlay(
          targetProductionOverlay,
          currentProductionOverlay
        )
        doNavigation(navigationDestinations)
      }

      OverlayUpdate.Opening -> {
        if (hasDestinations) {
          doNavigation(navigationDestinations)
          // The wait lets the new screen finish sliding in before the overlay animates over it.
          delay(navigationAnimationDurationMillis.toLong())
        }
        updateProductionOverlay(
          targetProductionOverlay,
          currentProductionOverlay
        )
      }

      OverlayUpdate.Closing -> {
        updateProductionOverlay(
          targetProductionOverlay,
          currentProductionOverlay
        )
        if (hasDestinations) {
          // The wait lets the overlay finish closing, so the screen transition is not hidden
          // beneath it.
          delay(overlayAnimationDurationMillis.toLong())
          doNavigation(navigationDestinations)
        }
      }

      else -> Unit
    }
  }

  fun openExternalLink(
    browserIntentRouter: BrowserIntentRouter,
    context: Context,
    toolbarBackground: Color,
    link: String
  ) {
    // The browser takes an ARGB int, so the Compose colour is converted first.
    browserIntentRouter.openBrowser(
      context = context,
      url = link,
      toolbarColor = toolbarBackground.toArgb()
    )
  }

  fun openInternalLink(
    navActionParser: NavActionParser,
    coroutineScope: CoroutineScope,
    link: String
  ) {
    // The parsed link carries both the destinations and the production to show, if any.
    val destinationLink = navActionParser.parse(link)
    val navDestinations = adjustNavigation(destinationLink.destinations)
    // A coroutine is launched because animateNavigation suspends during its delays. The duplicate
    // check above still reads the stack at click time.
    coroutineScope.launch {
      animateNavigation(
        navigationAnimationDurationMillis = navigationAnimationDurationMillis,
        overlayAnimationDurationMillis = overlayAnimationDurationMillis,
        currentProductionOverlay = productionOverlay,
        navigationDestinations = navDestinations,
        targetProductionOverlay = destinationLink.production
      )
    }
  }

  fun openVideoShow(
    coroutineScope: CoroutineScope,
    navController: NavController<NavigationDestination>,
    productionOverlay: MutableState<ProductionOverlay?>,
    id: String
  ) {
    coroutineScope.launch {
      // No target overlay is passed, so the target is null and an open overlay is treated as
      // closing.
      val navDestinations = adjustNavigation(listOf(NavigationDestination.Show(id)))
      animateNavigation(
        navigationAnimationDurationMillis = navigationAnimationDurationMillis,
        overlayAnimationDurationMillis = overlayAnimationDurationMillis,
        currentProductionOverlay = productionOverlay,
        navigationDestinations = navDestinations,
      )
    }
  }

  fun openPodcastDestination(router: MCDPGVideoDestinationRouter?) {
    // When router is null, the activity callback does nothing.
    AmaliaLifecycle.withActivity { activity ->
      router?.openPodcastDestination(activity)
    }
  }

  fun openPodcastShowLink(router: MCDPGVideoDestinationRouter?, id: String) {
    AmaliaLifecycle.withActivity {
      router?.openPodcastShow(it, id)
    }
  }

  fun onLinkClick(
    navLink: NavLink
  ) {
    when (navLink) {
      is NavLink.External -> {
        openExternalLink(
          browserIntentRouter = browserIntentRouter,
          context = context,
          toolbarBackground = toolbarBackground,
          link = navLink.link
        )
      }

      is NavLink.Internal -> {
        openInternalLink(
          navActionParser = navActionParser,
          coroutineScope = coroutineScope,
          link = navLink.link
        )
      }

      is NavLink.PodcastShow -> {
        openPodcastShowLink(
          router = router,
          id = navLink.id
        )
      }

      is NavLink.PodcastDestination -> {
        openPodcastDestination(router)
      }

      is NavLink.None -> Unit
    }
  }

  // Routes the system back press through the same onBack used by screens and the overlay.
  BackHandler(onBack = ::onBack)

  Box(
    modifier = Modifier.fillMaxSize()
  ) {
    AnimatedNavHost(
      controller = navController,
      transitionSpec = AmaliaNavTransitionSpec.get(
        animationSpec = navigationAnimationSpec(navigationAnimationDurationMillis)
      )
    ) { destination ->
      RouterDestination(
        destination = destination,
        onBack = ::onBack,
        onLinkClick = ::onLinkClick,
        onFavouriteShowClick = { showId ->
          openVideoShow(
            coroutineScope = coroutineScope,
            navController = navController,
            productionOverlay = productionOverlay,
            id = showId
          )
        }
      )
    }
    // It is placed after the nav host inside the Box, so it is drawn above the screens.
    ProductionOverlayHost(
      id = productionOverlay.value?.id,
      animationDurationMillis = overlayAnimationDurationMillis,
      onProductionUpdate = { productionId ->
        updateProductionOverlay(ProductionOverlay(productionId), productionOverlay)
      },
      onLinkClick = { navLink ->
        onLinkClick(navLink)
      },
      onBack = ::onBack
    )
  }
}

/**
 * Every overlay change in this file goes through this setter.
 */
private fun updateProductionOverlay(
  overlay: ProductionOverlay?,
  productionOverlay: MutableState<ProductionOverlay?>
) {
  productionOverlay.value = overlay
}

/**
 * The generic type lets one duration build the tween whatever value type the transition spec
 * animates.
 */
private fun <T> navigationAnimationSpec(durationMillis: Int) = tween<T>(durationMillis)
