/*
 * Holds two on/off flags for experimental favourite and push features.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.featureprovider

data class FeatureProvider(
    val experimentalFavouriteEnabled: Boolean,
    val experimentalPushEnabled: Boolean
)
