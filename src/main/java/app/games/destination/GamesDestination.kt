/*
 * Resolves the games deep link from the incoming bundle and shows the games destination at the
 * resolved route. A legacy game overlay is drawn on top while its data is present. That data lives
 * in saveable state seeded from the resolution, and resuming clears it.
 */
package app.games.destination

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.deeplink.games.GameDeepLinkResolver
import app.game.overlay.LegacyGameOverlayHost
import authentication.AuthSessionStore
import com.pritefen.destinations.mcdpg.game.legacy.LegacyGameOverlayHostData
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestination

@Composable
fun GamesDestination(bundle: Bundle?, onBack: () -> Unit) {
    val resolution = GameDeepLinkResolver().resolve(bundle, "deeplink_games")
    // Only the first composition seeds this value and later recompositions ignore new resolutions,
    // so once onResume sets it to null the overlay stays dismissed.
    val currentHostData = rememberSaveable { mutableStateOf<LegacyGameOverlayHostData?>(resolution.legacyGameOverlayHostData) }

    MCDPGGamesDestination(
        route = resolution.route,
        onFinish = onBack
    )

    // The legacy overlay is drawn on top of the games destination until it is dismissed
    LegacyGameOverlayHost(
        data = currentHostData.value,
        onResume = {
            currentHostData.value = null
        },
        gigyaUserIdProvider = { AuthSessionStore.getUserInfo()?.sub.orEmpty() }
    )
}
