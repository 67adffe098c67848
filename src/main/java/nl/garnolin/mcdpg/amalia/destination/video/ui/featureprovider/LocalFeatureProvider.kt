/*
 * A Compose local for FeatureProvider. When no provider is set, both experimental flags read
 * false.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.featureprovider

import androidx.compose.runtime.staticCompositionLocalOf

val LocalFeatureProvider = staticCompositionLocalOf {
    FeatureProvider(experimentalFavouriteEnabled = false, experimentalPushEnabled = false)
}
