/*
 * Describes the overlay theme as Android resource ids, and every field has a default. A bare
 * MCDPGGameOverlayThemeData() uses R.color.white for the toolbar, R.color.black for both icon
 * tints, and the module's close and share drawables.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import nl.garnolin.mcdpg.amalia.game.overlay.R

data class MCDPGGameOverlayThemeData(
    val colors: Colors = Colors(),
    val icons: Icons = Icons()
) {

    data class Colors(
        @ColorRes val toolbarBackgroundRes: Int = R.color.white,
        @ColorRes val closeIconRes: Int = R.color.black,
        @ColorRes val shareIconRes: Int = R.color.black
    )

    data class Icons(
        @DrawableRes val closeIconRes: Int = R.drawable.mcdpg_ic_close,
        @DrawableRes val shareIconRes: Int = R.drawable.mcdpg_ic_share
    )
}
