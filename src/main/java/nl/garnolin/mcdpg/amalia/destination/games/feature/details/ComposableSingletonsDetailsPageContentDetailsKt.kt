/*
 * Holds fixed composable lambdas that draw the details section from the shared mock data, plus one
 * spacer meant for a lazy-list item. Four of the lambdas differ only in push-subscription state,
 * so together they show Unsubscribed, Subscribed, Loading and Disabled. Each value is created
 * once, when the object is first accessed, and the same instance is reused after that. Every
 * callback is an empty lambda, so taps and clicks change nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * As an object it keeps no per-call state, and none of its lambdas captures any outside value, so
 * every caller can share them.
 */
internal object ComposableSingletonsDetailsPageContentDetailsKt {
    /**
     * The LazyItemScope receiver means this can only run inside a lazy list's item block, where it
     * adds a Spacer sized by the amaliaPlatformSpacing modifier.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit =
            {
                Spacer(Modifier.amaliaPlatformSpacing())
            }

    /**
     * Full mock detail info and variant items, with push in the Unsubscribed state.
     */
    internal val lambda2: @Composable () -> Unit = {
        DetailsPageContentDetails(
                info = GamesDestinationMockData.detail.info,
                selectedVariantIndex = GamesDestinationMockData.detail.variants.selectedVariantIndex,
                variantItems = GamesDestinationMockData.detail.variants.items,
                pushState = DetailsViewState.Details.Ready.PushState.Unsubscribed,
                onSubscribePush = {},
                onUnsubscribePush = {},
                onPublicationClick = {},
        )
    }

    /**
     * Pairs the minimal mock info and variant items with the Subscribed push state.
     */
    internal val lambda3: @Composable () -> Unit = {
        DetailsPageContentDetails(
                info = GamesDestinationMockData.detailMinimal.info,
                selectedVariantIndex = GamesDestinationMockData.detail.variants.selectedVariantIndex,
                variantItems = GamesDestinationMockData.detailMinimal.variants.items,
                pushState = DetailsViewState.Details.Ready.PushState.Subscribed,
                onSubscribePush = {},
                onUnsubscribePush = {},
                onPublicationClick = {},
        )
    }

    /**
     * Same full mock data as lambda2; only the push state differs, here Loading.
     */
    internal val lambda4: @Composable () -> Unit = {
        DetailsPageContentDetails(
                info = GamesDestinationMockData.detail.info,
                selectedVariantIndex = GamesDestinationMockData.detail.variants.selectedVariantIndex,
                variantItems = GamesDestinationMockData.detail.variants.items,
                pushState = DetailsViewState.Details.Ready.PushState.Loading,
                onSubscribePush = {},
                onUnsubscribePush = {},
                onPublicationClick = {},
        )
    }

    /**
     * Same again, with push set to Disabled.
     */
    internal val lambda5: @Composable () -> Unit = {
        DetailsPageContentDetails(
                info = GamesDestinationMockData.detail.info,
                selectedVariantIndex = GamesDestinationMockData.detail.variants.selectedVariantIndex,
                variantItems = GamesDestinationMockData.detail.variants.items,
                pushState = DetailsViewState.Details.Ready.PushState.Disabled,
                onSubscribePush = {},
                onUnsubscribePush = {},
                onPublicationClick = {},
        )
    }
}
