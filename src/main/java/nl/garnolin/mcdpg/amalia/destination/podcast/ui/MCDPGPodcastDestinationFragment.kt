/*
 * Hosts the podcast destination composable inside a fragment, reading the route and the optional
 * theme type from its argument bundle. Each property's delegate comes from a companion extension
 * function and wraps a lazy read, so the bundle is only touched when setContent first reads the
 * properties. A missing bundle, or a stored value of the wrong type, ends in
 * IllegalArgumentException. Finishing is routed to this fragment's onFinish.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.destination.common.ui.MCDPGDestinationFragment
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.DestinationArgument.ROUTE
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.DestinationArgument.THEMETYPE
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

class MCDPGPodcastDestinationFragment : MCDPGDestinationFragment() {
  /**
   * Read on first access and then kept by lazy for this fragment instance.
   */
  private val route: MCDPGPodcastDestinationRoute by routeArgument(ROUTE)

  /**
   * Null when THEMETYPE holds null or is absent, since the nullable cast lets null through.
   */
  private val themeType: MCDPGPodcastDestinationThemeType? by themeTypeArgument(THEMETYPE)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): ComposeView {
    return ComposeView(requireContext()).apply {
      setContent {
        MCDPGPodcastDestination(
          route = route,
          onFinish = this@MCDPGPodcastDestinationFragment::onFinish,
          type = themeType,
        )
      }
    }
  }

  companion object {
    // Lazily reads the argument stored under [key] from this fragment's arguments.
    private fun Fragment.routeArgument(key: String): LazyProvider<Fragment, MCDPGPodcastDestinationRoute> {
      return object : LazyProvider<Fragment, MCDPGPodcastDestinationRoute> {
        /**
         * provideDelegate runs when the property is initialized, but the lazy block defers the
         * bundle lookup until first access.
         */
        override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<MCDPGPodcastDestinationRoute> =
          lazy {
            // Fails when the fragment was created without arguments, for example when it was built
            // without the factory.
            val args = arguments ?: throw IllegalArgumentException("No arguments passed")

            try {
              // A stored value of another type throws ClassCastException, which is rethrown as
              // IllegalArgumentException naming the key.
              args.get(key) as MCDPGPodcastDestinationRoute
            } catch (ex: ClassCastException) {
              throw IllegalArgumentException("$key argument is required.")
            }
          }
      }
    }

    // Lazily reads the optional argument stored under [key] from this fragment's arguments.
    private fun Fragment.themeTypeArgument(key: String): LazyProvider<Fragment, MCDPGPodcastDestinationThemeType?> {
      return object : LazyProvider<Fragment, MCDPGPodcastDestinationThemeType?> {
        override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<MCDPGPodcastDestinationThemeType?> =
          lazy {
            val args = arguments ?: throw IllegalArgumentException("No arguments passed")

            try {
              // Unlike the route, a null value passes this cast, so only a non-null value of
              // another type reaches the catch.
              args.get(key) as MCDPGPodcastDestinationThemeType?
            } catch (ex: ClassCastException) {
              throw IllegalArgumentException("$key argument is required.")
            }
          }
      }
    }
  }
}
