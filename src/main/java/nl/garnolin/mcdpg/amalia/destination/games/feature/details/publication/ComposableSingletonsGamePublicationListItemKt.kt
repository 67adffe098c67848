/*
 * Holds three composable lambdas. Each renders GamePublicationListItem with a fixed sample
 * GamePublicationItem and an empty trailing lambda. The samples share their id, icon and sentence
 * values and differ only in the second string and the ProgressState.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameIcon
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem

object ComposableSingletonsGamePublicationListItemKt {
    /**
     * Idle state with the short second string.
     */
    internal var lambda1: @Composable () -> Unit = {
        GamePublicationListItem(
            GamePublicationItem("1337", "Chess.", GameIcon("icon.png", "icon"), GameIcon("largeIcon.png", "largeIcon"), "Het schaakspel van vandaag is al gespeeld", GamePublicationItem.ProgressState.Idle),
            {},
        )
    }

    /**
     * Same long second string as lambda3, but in the Started state, so long text shows while
     * progress is ongoing.
     */
    internal var lambda2: @Composable () -> Unit = {
        GamePublicationListItem(
            GamePublicationItem("1337", "Chess, super long title. Very long.", GameIcon("icon.png", "icon"), GameIcon("largeIcon.png", "largeIcon"), "Het schaakspel van vandaag is al gespeeld", GamePublicationItem.ProgressState.Started),
            {},
        )
    }

    /**
     * Completed.Result carries its own string, so this is the only sample that passes extra text
     * through the state.
     */
    internal var lambda3: @Composable () -> Unit = {
        GamePublicationListItem(
            GamePublicationItem("1337", "Chess, super long title. Very long.", GameIcon("icon.png", "icon"), GameIcon("largeIcon.png", "largeIcon"), "Het schaakspel van vandaag is al gespeeld", GamePublicationItem.ProgressState.Completed.Result("Voltooid in 1u30m")),
            {},
        )
    }
}
