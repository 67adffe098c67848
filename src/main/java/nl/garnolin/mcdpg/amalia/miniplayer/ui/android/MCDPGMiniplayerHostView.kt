package nl.garnolin.mcdpg.amalia.miniplayer.ui.android

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGMiniplayerHost

/**
 * This composable view can be added to an Activity or Fragment to render the miniplayer on demand.
 */
class MCDPGMiniplayerHostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {

    /**
     * The host gets the default Modifier, so its size comes from this view's layout parameters in
     * the parent.
     */
    @Composable
    override fun Content() {
        MCDPGMiniplayerHost()
    }
}
