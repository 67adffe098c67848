/*
 * Models an image sourced either from a URL or a local drawable resource.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import androidx.annotation.DrawableRes

sealed interface AmaliaImageResource {
    data class Url(val url: String) : AmaliaImageResource
    data class Local(@DrawableRes val resId: Int) : AmaliaImageResource
}
