/*
 * Holds player toolbar styling as Android resource IDs plus a height, in one light and one dark
 * variant; every field has a default (white toolbar, black icon colors, close/share/feedback
 * drawables), so a theme overrides only what differs.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import nl.garnolin.mcdpg.amalia.destination.games.player.R

data class MCDPGGameDestinationPlayerThemesData(
    val light: PlayerTheme,
    val dark: PlayerTheme,
) {
    data class PlayerTheme(
        val colors: Colors = Colors(),
        val icons: Icons = Icons(),
        val dimens: Dimens = Dimens(),
    ) {
        /**
         * Color resource IDs, each matching the Icons field of the same name.
         */
        data class Colors(
            val toolbarBackgroundRes: Int = R.color.white,
            val closeIconRes: Int = R.color.black,
            val shareIconRes: Int = R.color.black,
            val feedbackIconRes: Int = R.color.black,
        )

        data class Icons(
            val closeIconRes: Int = R.drawable.mcdpg_ic_close,
            val shareIconRes: Int = R.drawable.mcdpg_ic_share,
            val feedbackIconRes: Int = R.drawable.mcdpg_ic_feedback,
        )

        data class Dimens(
            val toolbarHeightDp: Float = 64f
        )
    }
}
