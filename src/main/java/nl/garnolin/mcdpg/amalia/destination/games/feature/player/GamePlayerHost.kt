/*
 * Launches the game player activity for a publication and shows an error dialog based on what it
 * returns. When hostData becomes non-null, the launched effect builds a player config and fires
 * the activity-result launcher. The result goes to the view model, whose error state drives the
 * dialog. A saveable started flag is set after launch and cleared in the ON_RESUME block after
 * onResume runs, which keeps the same data from launching the player twice.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.Lifecycle

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.lifecycle.OnLifecycleEvent
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

import org.koin.androidx.compose.koinViewModel

@Composable
internal fun GamePlayerHost(
    hostData: GamePlayerHostData?,
    onResume: () -> Unit,
    playerResultContract: AmaliaGamesDestinationPlayerResultContract =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    viewModel: GamePlayerHostViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())
) {
    val playerLauncher = rememberLauncherForActivityResult(contract = playerResultContract) { gameResult ->
        viewModel.onResultReceived(gameResult)
    }
    // Kept in saved state, so when the effect re-runs with the same hostData while the player is
    // still open (as after a configuration change), the guard in navigateToGamePlayer returns
    // instead of launching again.
    val isActivityStarted = rememberSaveable { mutableStateOf(false) }

    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        onResume()
        isActivityStarted.value = false
    }
    // Keyed on hostData: a new value restarts the effect, and null launches nothing.
    LaunchedEffect(hostData) {
        hostData?.let { gamePlayerData ->
            navigateToGamePlayer(
                launcher = playerLauncher,
                isActivityStarted = isActivityStarted,
                publicationId = gamePlayerData.publicationId,
                startParams = gamePlayerData.startParams
            )
        }
    }

    // Only GamePublicationGone gets a dialog; other errors stay in the view state with nothing
    // shown. Inside with, this is gameError, so both dismiss and the call-to-action button clear
    // exactly that error.
    when (val gameError = viewModel.viewState.error) {
        is AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone -> {
            with(gameError) {
                ActionDialog(
                    title = title,
                    message = message,
                    ctaText = cta,
                    onDismiss = { viewModel.onErrorConsumed(this) },
                    onCtaClick = { viewModel.onErrorConsumed(this) }
                )
            }
        }

        else -> {
            // no-op
        }
    }
}

private fun navigateToGamePlayer(
    launcher: ManagedActivityResultLauncher<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>,
    isActivityStarted: MutableState<Boolean>,
    publicationId: String,
    startParams: Map<String, String>
) {
    if (isActivityStarted.value) return
    val gameConfig = AmaliaGamesDestinationPlayerConfig(
        publicationId = publicationId,
        startParams = startParams
    )
    launcher.launch(gameConfig)
    isActivityStarted.value = true
}
