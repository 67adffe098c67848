/*
 * Resolves the game id passed in the launch intent into an available game off the main thread,
 * then opens the authenticated overlay for that game or shows an error toast. onCreate starts two
 * coroutines: a delayed spinner and the lookup. close() cancels both jobs and finishes the
 * activity, and it runs on success, on failure and in onStop. The overlay config combines the
 * resolved game's id and orientation with the user and deeplink values from the init config.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.game.data.domain.model.AmaliaGame
import nl.garnolin.mcdpg.amalia.game.overlay.R
import nl.garnolin.mcdpg.amalia.game.overlay.data.GameResolverUsecase
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.InitGameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import kotlin.time.Duration.Companion.seconds

internal class GameIdResolverActivity :
    AppCompatActivity(R.layout.mcdpg_activity_game_id_resolver),
    AmaliaKoinComponent {
    private val initGameConfig by args<InitGameOverlayConfig>(ARG_GAME_OVERLAY_INIT_CONFIG)
    /**
     * The use case is created with the id read from the intent extras on first access, which
     * happens inside the coroutine started in onCreate.
     */
    private val gameResolverUsecase: GameResolverUsecase by inject {
        parametersOf(initGameConfig.id)
    }
    private val errorToastFactory: ErrorToastFactory by inject()
    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)

    private val loadingIndicator by lazy { findViewById<ProgressBar>(R.id.loading_indicator) }

    private var job: Job? = null

    private var spinnerJob: Job? = null

    /**
     * Each access builds a new scope, so only the coroutines kept in job and spinnerJob are
     * cancelled by close().
     */
    private val main: CoroutineScope
        get() = CoroutineScope(mainDispatcher)

    private fun close() {
        job?.cancel()
        spinnerJob?.cancel()

        // The isFinishing check stops a later close(), such as the one from onStop after
        // launchOverlay, from calling finish() a second time.
        if (!isFinishing) finish()
    }

    private fun handleError(error: Throwable) {
        log("Getting a game from ID: ${initGameConfig.id} failed: $error")

        close()
        errorToastFactory.createFrom(error).show()
    }

    private fun launchOverlay(game: AmaliaGame) {
        val config = GameOverlayConfig(
            gameId = game.id,
            gigyaUserId = initGameConfig.gigyaUserId,
            deeplinkParams = initGameConfig.deeplinkParams,
            isLandscape = game.isLandscape,
        )
        val intent = AuthGameOverlayFactory.createAuthGameOverlayIntent(this, config)

        startActivity(intent)
        // Closing after startActivity cancels the pending spinner and finishes this activity,
        // leaving only the overlay running.
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoadingIndicator()

        job = main.launch {
            // The lookup runs on the IO dispatcher, and the result comes back on the main
            // dispatcher, so launchOverlay and handleError can work with the activity.
            val result = withContext(ioDispatcher) {
                gameResolverUsecase.getAvailableGame()
            }

            if (result is AmaliaResult.Success) {
                launchOverlay(result.value)
            } else if (result is AmaliaResult.Failure) {
                handleError(result.e)
            }
        }
    }

    override fun onStop() {
        // Leaving the screen before the lookup completes cancels it and finishes the activity, so
        // no overlay or toast follows later.
        close()
        super.onStop()
    }

    // The spinner only shows up when resolving takes longer than SPINNER_DELAY
    private fun showLoadingIndicator() {
        spinnerJob = main.launch {
            // With SPINNER_DELAY at 0.5 s, a lookup that finishes in 300 ms reaches close(), which
            // cancels this job before the spinner ever becomes visible.
            delay(SPINNER_DELAY)
            loadingIndicator?.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val ARG_GAME_OVERLAY_INIT_CONFIG = "ARG_GAME_OVERLAY_INIT_CONFIG"
        private val SPINNER_DELAY = 0.5.seconds

        /**
         * Puts the init config into the intent under the key that initGameConfig reads, so the
         * activity has the id it needs to resolve.
         */
        fun newIntent(
            context: Context,
            initConfig: InitGameOverlayConfig,
        ): Intent =
            Intent(context, GameIdResolverActivity::class.java).apply {
                putExtra(ARG_GAME_OVERLAY_INIT_CONFIG, initConfig)
            }
    }
}
