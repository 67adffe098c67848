/*
 * Shows a loading screen while it fetches a game publication by ID, then either starts the game
 * player or reports the error and finishes. The config is read from the launching intent, and the
 * publication is fetched on the IO dispatcher with the result handled on the main dispatcher. A
 * successful fetch is turned into a GamePlayerConfig and handed to the auth factory to start the
 * next screen. Success, failure and onStop all end in close(), which cancels the stored fetch job
 * and finishes the activity.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.core.component.inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@PublishedApi
internal class GamesDestinationPlayerVerifierActivity :
    AppCompatActivity(R.layout.mcdpg_activity_game_publication_verifier),
    AmaliaKoinComponent {
    companion object {
        private const val ARG_CONFIG = "ARG_CONFIG"
        /**
         * The progress bar becomes visible only after this half-second delay.
         */
        private val SPINNER_DELAY = 0.5.toDuration(DurationUnit.SECONDS)
        /**
         * The config placed here under ARG_CONFIG is the one the lazy config property reads back.
         */
        fun newIntent(context: Context, config: AmaliaGamesDestinationPlayerConfig) = Intent(
            context,
            GamesDestinationPlayerVerifierActivity::class.java
        ).apply {
            putExtra(ARG_CONFIG, config)
        }
    }

    /**
     * Holds the publication fetch launched in onCreate, so close() can cancel it when the activity
     * stops before a result arrives.
     */
    private var job: Job? = null

    /**
     * Resolved on first access, when the intent is already set; an intent with no extras, or an
     * extra of the wrong type, throws IllegalArgumentException.
     */
    internal val config: AmaliaGamesDestinationPlayerConfig by lazy {
        val extras = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            extras.get(ARG_CONFIG) as AmaliaGamesDestinationPlayerConfig
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("$ARG_CONFIG argument is required.")
        }
    }
    internal val repository by inject<AmaliaGamesPublicationRepository>()
    private val authFactory by inject<GamesDestinationPlayerAuthFactory>()
    private val errorToastFactory by inject<ErrorToastFactory>()
    private val gamesReporting by inject<AmaliaGamesDestinationReporting>()
    private val mainDispatcher by inject<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher by inject<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
    private val loadingIndicator by lazy { findViewById<ProgressBar>(R.id.loading_indicator) }

    /**
     * Each access builds a new scope, so only coroutines whose Job is stored, such as the fetch in
     * job, can be cancelled later.
     */
    private val main get() = CoroutineScope(mainDispatcher)

    /**
     * Reached from success, error and onStop; the isFinishing check stops finish() from being
     * called again when onStop follows an earlier close.
     */
    private fun close() {
        job?.cancel()
        if (!isFinishing) finish()
    }

    private fun handleError(e: Throwable) {
        log("Getting a game publication from ID: ${config.publicationId} failed: $e")
        gamesReporting.handleException(e)
        // A gone publication sets an activity result for the caller instead of a toast; every
        // other error shows a toast built from the throwable.
        if (e is AmaliaGamePublicationGoneException) handleGamePublicationGoneError(e) else errorToastFactory.createFrom(e)
            .show()
        close()
    }

    private fun handleGamePublicationGoneError(e: AmaliaGamePublicationGoneException) {
        val dialogData = e.dialogData
        // The result passes the exception's dialog title, message and cta on to the caller.
        setResult(
            2374982,
            AmaliaGamesDestinationPlayerResultContract.createGoneErrorIntent(
                AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone(
                    dialogData.title,
                    dialogData.message,
                    dialogData.cta,
                )
            )
        )
    }

    private fun launchActivity(publication: GamePublication) {
        // The when covers both publication orientations, so a new orientation value must also be
        // mapped here.
        val config = GamePlayerConfig(
            publicationId = publication.publicationId,
            startParams = this.config.startParams,
            orientation = when (publication.orientation) {
                GamePublication.Orientation.Portrait -> GamePlayerConfig.Orientation.Portrait
                GamePublication.Orientation.Landscape -> GamePlayerConfig.Orientation.Landscape
            },
        )
        // The player is started before close() finishes this screen.
        startActivity(authFactory.create(this, config))
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingIndicator()
        job = main.launch {
            // The repository call runs on the IO dispatcher, and the when below runs back on the
            // main dispatcher.
            val result = withContext(ioDispatcher) { repository.getPublication(config.publicationId) }
            when (result) {
                is AmaliaResult.Success -> launchActivity(result.value)
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    /**
     * Leaving the screen cancels any pending fetch and finishes the activity, so verification does
     * not pick up again when the user returns.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    private fun showLoadingIndicator() {
        main.launch {
            delay(SPINNER_DELAY)
            loadingIndicator?.visibility = View.VISIBLE
        }
    }
}
