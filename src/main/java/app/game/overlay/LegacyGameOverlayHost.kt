/*
 * Hosts the legacy game overlay for a screen, calling onResume at each resume event and launching
 * the overlay with the current context when data is present.
 */
package app.game.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.pritefen.destinations.mcdpg.game.legacy.LegacyGameOverlayHostData
import com.pritefen.destinations.mcdpg.game.legacy.LegacyGameOverlayLauncher
import nl.garnolin.mcdpg.amalia.common.compose.lifecycle.OnLifecycleEvent

@Composable
fun LegacyGameOverlayHost(
    data: LegacyGameOverlayHostData?,
    onResume: () -> Unit,
    gigyaUserIdProvider: () -> String,
) {
    val context = LocalContext.current

    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        onResume()
    }

    // Keyed on data, so the overlay is launched again only when data changes, and null data
    // launches nothing.
    LaunchedEffect(data) {
        data?.let {
            LegacyGameOverlayLauncher.launch(
                context = context,
                data = it,
                gigyaUserIdProvider = gigyaUserIdProvider
            )
        }
    }
}
