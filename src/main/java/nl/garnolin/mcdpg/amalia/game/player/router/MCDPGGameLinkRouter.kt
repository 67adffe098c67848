/*
 * Contract for opening a link from a game within an activity.
 */
package nl.garnolin.mcdpg.amalia.game.player.router

import android.app.Activity

interface MCDPGGameLinkRouter {
    fun onOpenLink(
        activity: Activity,
        link: String,
    )
}
