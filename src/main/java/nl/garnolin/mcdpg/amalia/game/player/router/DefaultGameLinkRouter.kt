/*
 * Default link handling for games: each link opens in a browser through a BrowserIntentRouter that
 * is looked up from the Amalia Koin container on every call.
 */
package nl.garnolin.mcdpg.amalia.game.player.router

import android.app.Activity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter

class DefaultGameLinkRouter : MCDPGGameLinkRouter {
    override fun onOpenLink(
        activity: Activity,
        link: String,
    ) {
        val browserIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<BrowserIntentRouter>()
        browserIntentRouter.openBrowser(activity, link)
    }
}
