/*
 * Holds two composable lambdas that call GamePublicationSpotlight. Both pass the same sample item,
 * the flag true and an empty lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem

object ComposableSingletonsGamePublicationSpotlightKt {
    /**
     * The same GameIcon goes into both icon arguments, and Completed.WithoutResult means the state
     * carries no result string.
     */
    internal var lambda1: @Composable () -> Unit = {
        GamePublicationSpotlight(
            GamePublicationItem("1337", "Chess.", GameIcon("icon.png", "icon"), GameIcon("icon.png", "icon"), "Het schaakspel van vandaag is al gespeeld", GamePublicationItem.ProgressState.Completed.WithoutResult),
            true,
            {},
        )
    }

    /**
     * The arguments match lambda1, but each field holds its own lambda, so editing one leaves the
     * other unchanged.
     */
    internal var lambda2: @Composable () -> Unit = {
        GamePublicationSpotlight(
            GamePublicationItem("1337", "Chess.", GameIcon("icon.png", "icon"), GameIcon("icon.png", "icon"), "Het schaakspel van vandaag is al gespeeld", GamePublicationItem.ProgressState.Completed.WithoutResult),
            true,
            {},
        )
    }
}
