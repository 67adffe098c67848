/*
 * Connects the miniplayer to its dependencies: the view model comes from the Amalia Koin scope and
 * the router from the global Amalia Koin instance, and parameters can override both. Rendering
 * happens inside MiniplayerSettings so the miniplayer theme applies, and user actions go to the
 * view model.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun MiniplayerRoot(
    modifier: Modifier = Modifier,
    viewModel: MiniplayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    miniplayerMediaRouter: MiniplayerMediaRouter =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    MiniplayerSettings {
        val viewState = viewModel.viewState

        // On a container tap, the router is started only if the view model returns a media source,
        // and the view model is notified afterwards either way.
        Miniplayer(
            progress = viewModel.progress,
            viewState = viewState,
            onPlayPauseClicked = { viewModel.onPlayPauseClicked() },
            onCloseClicked = { viewModel.onCloseClicked() },
            onContainerClicked = {
                viewModel.getMediaSource()?.let { miniplayerMediaRouter.start(it) }
                viewModel.onContainerClicked()
            },
            modifier = modifier
        )
    }
}
