package nl.garnolin.mcdpg.amalia.video.ui.view.clickout

import nl.garnolin.mcdpg.amalia.util.platform.ext.toUri
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

public object MCDPGClickoutHandler {

    /**
     * The default does nothing when there is no current activity or the URL gives no Uri.
     */
    private var clickoutAction: (clickoutUrl: String) -> Unit = {
        AmaliaLifecycle.currentActivity.get()?.let { activity ->
            it.toUri()?.let { uri ->
                BrowserIntentRouter().openBrowser(activity, uri.toString())
            }
        }
    }

    fun handle(clickoutUrl: String) {
        clickoutAction.invoke(clickoutUrl)
    }

    /**
     * Set a custom action to handle click-outs.
     * When not set, the default action opens the url from the current activity.
     */
    public fun setClickoutAction(action: (clickoutUrl: String) -> Unit) {
        // This replaces the action for every clickout view, because the handler is a single
        // object.
        clickoutAction = action
    }
}
