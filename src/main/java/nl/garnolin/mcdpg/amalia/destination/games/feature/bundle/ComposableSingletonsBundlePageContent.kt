package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle

/**
 * Bundle page in the ready state, filled with the skeleton items and no-op callbacks.
 */
internal val readyBundlePageContent: @Composable () -> Unit = {
    BundlePageContent(
        viewState = BundleViewState.BundleState.Ready(
            bundle = GameBundle(
                title = "Bundle title",
                subtitle = "Bundle subtitle",
                items = BundleSkeletonData.items,
                trackingVariables = GameBundle.TrackingVariables(slug = "slug"),
            ),
        ),
        onGameClick = {},
        onBack = {},
        onFeedbackClick = {},
    )
}
