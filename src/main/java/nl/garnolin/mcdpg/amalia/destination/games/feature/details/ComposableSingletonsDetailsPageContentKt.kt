/*
 * Provides two fixed composable lambdas that draw the whole details page. One is a ready state
 * built from the full mock detail, and the other is the loading state. Every callback, including
 * back and feedback, is a no-op.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

internal object ComposableSingletonsDetailsPageContentKt {
    /**
     * Builds Ready directly instead of using the mock's own selected index, so index 0, the first
     * variant, is always selected and push is Unsubscribed.
     */
    internal val lambda1: @Composable () -> Unit = {
        DetailsPageContent(
                viewState =
                        DetailsViewState.Details.Ready(
                                info = GamesDestinationMockData.detail.info,
                                variantItems = GamesDestinationMockData.detail.variants.items,
                                selectedVariantIndex = 0,
                                pushState = DetailsViewState.Details.Ready.PushState.Unsubscribed),
                onPublicationClick = {},
                onSubscribePush = {},
                onUnsubscribePush = {},
                onFeedbackClick = {},
                onBack = {},
        )
    }

    /**
     * Loading takes no arguments, so only the page-level callbacks are supplied.
     */
    internal val lambda2: @Composable () -> Unit = {
        DetailsPageContent(
                viewState = DetailsViewState.Details.Loading,
                onPublicationClick = {},
                onSubscribePush = {},
                onUnsubscribePush = {},
                onFeedbackClick = {},
                onBack = {},
        )
    }
}
