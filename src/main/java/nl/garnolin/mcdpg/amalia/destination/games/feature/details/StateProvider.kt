package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

/**
 * Ready states for the details page previews, built from the mock game details.
 */
internal object StateProvider {
    /**
     * Without a variant, all variants of the mock details are shown; with one, only that variant.
     * Push starts unsubscribed, so the subscribe button shows.
     */
    fun getReadyState(variant: GameVariant? = null): DetailsViewState.Details.Ready {
        val details = GamesDestinationMockData.detail
        return DetailsViewState.Details.Ready(
            info = details.info,
            variantItems = variant?.let { listOf(it) } ?: details.variants.items,
            selectedVariantIndex = if (variant == null) details.variants.selectedVariantIndex else 0,
            pushState = DetailsViewState.Details.Ready.PushState.Unsubscribed,
        )
    }
}
