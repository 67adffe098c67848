package nl.garnolin.mcdpg.amalia.destination.games.theme.data.push

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory

/**
 * Push icons theme data.
 *
 * @property icons Push icons.
 */
data class PushThemeData(val icons: Icons) {
    /**
     * Push icons.
     *
     * @property subscribed Icon resource and color when a user has been subscribed to push notifications.
     * @property unsubscribed Icon resource and color when a user has not been subscribed to push notifications.
     */
    data class Icons(val subscribed: Icon, val unsubscribed: Icon)

    /**
     * Icon data.
     *
     * @property icon Icon drawable resource.
     * @property color Color of the icon.
     */
    data class Icon(@DrawableRes val icon: Int, val color: Color)

    /**
     * Factory class to create [PushThemeData] objects.
     *
     * @property colorFactory The factory used to create color values.
     */
    class Factory(private val colorFactory: ColorFactory) {
        /**
         * Maps one raw icon to the domain icon. The drawable id passes through unchanged, and only
         * the color is converted through colorFactory. Both the subscribed and unsubscribed states
         * go through here, so their colors are resolved the same way.
         */
        private fun toIcon(icon: MCDPGGamesDestinationThemes.GamesDestinationTheme.Push.Icon) =
            Icon(icon.drawable, colorFactory.create(icon.color))

        /**
         * Creates push data from raw theme data.
         *
         * @param push Push theme data.
         * @return Push theme data domain object.
         */
        fun create(push: MCDPGGamesDestinationThemes.GamesDestinationTheme.Push) = PushThemeData(
            icons = Icons(
                subscribed = toIcon(push.icons.subscribed),
                unsubscribed = toIcon(push.icons.unsubscribed),
            ),
        )
    }
}
