/*
 * Holds what the details screen renders: a loading placeholder or the ready game data, plus flags
 * for the feedback request and the push-subscribed dialog, and an optional error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant

data class DetailsViewState(
    val details: Details,
    val isFeedbackRequestVisible: Boolean,
    val isPushSubscribedDialogVisible: Boolean,
    val error: Throwable? = null,
) {
    sealed interface Details {
        object Loading : Details

        data class Ready(
            val info: GameInformation,
            val variantItems: List<GameVariant>,
            val selectedVariantIndex: Int,
            val pushState: PushState,
        ) : Details {
            /**
             * Loading here is a push state of its own, apart from the screen-level
             * Details.Loading.
             */
            enum class PushState { Subscribed, Unsubscribed, Disabled, Loading }
        }
    }
}
