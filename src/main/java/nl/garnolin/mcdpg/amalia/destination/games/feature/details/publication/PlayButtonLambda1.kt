/*
 * Renders PlayButton in the Started progress state, passing the cta primary and secondary values
 * from the theme that LocalThemeData supplies at the point of composition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * The trailing empty lambda is the button's action, so pressing it does nothing here.
 */
internal val PlayButtonLambda1: @Composable () -> Unit = {
    PlayButton(
        GamePublicationItem.ProgressState.Started,
        LocalThemeData.current.cta.primary,
        LocalThemeData.current.cta.secondary,
        {},
    )
}
