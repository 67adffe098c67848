/*
 * Holds the bundle screen's state, either loading or ready with a game bundle, plus an optional
 * error alongside either.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle

data class BundleViewState(val bundleState: BundleState, val error: Throwable? = null) {

    sealed interface BundleState {
        object Loading : BundleState
        data class Ready(val bundle: GameBundle) : BundleState
    }
}
