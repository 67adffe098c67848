/*
 * Routes game links to the module's configured linkRouter, or to DefaultGameLinkRouter if none is
 * set. The router is picked once at construction, and each link is handed over with the activity
 * that withActivity supplies.
 */
package nl.garnolin.mcdpg.amalia.game.player.router

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

internal class LinkRouter(
    gameUiModule: AmaliaGamePlayerModule,
    private val amaliaLifecycle: AmaliaLifecycle,
) {

    private val router = gameUiModule.linkRouter ?: DefaultGameLinkRouter()

    fun onOpenLink(link: String) {
        amaliaLifecycle.withActivity {
            // The activity comes from withActivity as this block's argument.
            router.onOpenLink(it, link)
        }
    }
}
