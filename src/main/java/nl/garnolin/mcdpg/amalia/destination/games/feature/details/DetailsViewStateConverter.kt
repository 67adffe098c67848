/*
 * Turns loaded details data and a navigation variant into a ready details state. The push state
 * maps one to one. The selected variant comes from the data, unless the route names a variant that
 * exists in the list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination

class DetailsViewStateConverter(
    private val gamesReporting: AmaliaGamesDestinationReporting,
) {

    /**
     * The when covers three push states, so the ready state's Loading value never comes from this
     * mapping.
     */
    private fun AmaliaGamePushState.toViewState() =
        when (this) {
            AmaliaGamePushState.Subscribed -> DetailsViewState.Details.Ready.PushState.Subscribed
            AmaliaGamePushState.Unsubscribed -> DetailsViewState.Details.Ready.PushState.Unsubscribed
            AmaliaGamePushState.Disabled -> DetailsViewState.Details.Ready.PushState.Disabled
        }

    fun from(data: DetailsData, variant: NavigationDestination.Details.Variant): DetailsViewState.Details {
        val details = data.gameDetails
        val variants = details.variants.items
        // This is a var because a custom route may replace the data's default selection.
        var selectedIndex = details.variants.selectedVariantIndex
        val info = details.info
        val variantItems = details.variants.items
        val pushState = data.pushState.toViewState()

        when (variant) {
            is NavigationDestination.Details.Variant.Default -> Unit
            is NavigationDestination.Details.Variant.Custom -> {
                // Takes the position of the first variant with the routed id. For example, an id
                // matching the third item gives index 2.
                val index = variants.find { it.variantId == variant.variantId }
                    ?.let(variants::indexOf)
                if (index != null) {
                    selectedIndex = index
                } else {
                    // A missing variant is reported but not thrown, so the screen still shows with
                    // the data's own selection.
                    val exception = IllegalStateException("Routed variant not found with ${variant.variantId}. Fallback to default.")
                    gamesReporting.handleException(exception)
                }
            }
        }

        return DetailsViewState.Details.Ready(
            info = info,
            variantItems = variantItems,
            selectedVariantIndex = selectedIndex,
            pushState = pushState,
        )
    }
}
