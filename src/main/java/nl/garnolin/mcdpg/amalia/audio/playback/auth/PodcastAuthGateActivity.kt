/*
 * Resolves a podcast media source into auth content off the main thread, then either opens the
 * auth gate screen with the pending next-intent stack or logs the failure, closes and shows a
 * toast. onCreate starts two coroutines on a main-dispatcher scope: one reveals the spinner after
 * a delay, the other runs the use case on the IO dispatcher. Both jobs are stored so close() can
 * cancel them. close() runs on success, on failure and in onStop, and calls finish() at most once.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.audio.playback.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.view.AmaliaAuthGateActivity
import nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model.AmaliaNextIntentStack
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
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
import kotlin.time.DurationUnit
import kotlin.time.Duration
import kotlin.time.toDuration
import org.koin.core.component.inject

class PodcastAuthGateActivity : AppCompatActivity(
    R.layout.mcdpg_activity_podcast_for_auth_gate_resolver,
), AmaliaKoinComponent {

    private val authPodcastContentUsecase: GetAuthPodcastContentUsecase by inject()

    private var job: Job? = null

    private var spinnerJob: Job? = null

    private val nextIntents by args<AmaliaNextIntentStack>(Arg.NEXT_INTENTS)

    private val podcastMediaSource by args<MyChannelsPodcastMediaSource>(
        Arg.PODCAST_MEDIA_SOURCE,
    )

    private val toastFactory: PodcastAuthGateToastFactory by inject()

    private val loadingIndicator: ProgressBar by lazy { findViewById<ProgressBar>(R.id.loading_indicator)!! }

    private val mainDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
    private val ioDispatcher: CoroutineDispatcher by inject(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
    /**
     * Each access builds a new scope that is not tied to the activity lifecycle, so the stored
     * Jobs are the only handle for cancelling its work.
     */
    private val main: CoroutineScope
        get() = CoroutineScope(context = mainDispatcher)

    companion object {

        // Half a second: if the lookup ends sooner, close() cancels spinnerJob and the indicator
        // never appears.
        private val SPINNER_DELAY: Duration = 0.5.toDuration(DurationUnit.SECONDS)

        // The args delegates read both extras back lazily under the same Arg keys, so the keys
        // used here and there must match.
        fun newIntent(
            context: Context,
            podcastMediaSource: MyChannelsPodcastMediaSource,
            nextIntents: AmaliaNextIntentStack,
        ) = Intent(context, PodcastAuthGateActivity::class.java).apply {
            putExtra(Arg.PODCAST_MEDIA_SOURCE, podcastMediaSource)
            putExtra(Arg.NEXT_INTENTS, nextIntents)
        }
    }

    private fun close() {
        job?.cancel()
        spinnerJob?.cancel()
        // close() can run twice, for example from launchAuthGate and again from the onStop that
        // follows finishing, and this guard stops a repeated finish call.
        if (!isFinishing) {
            finish()
        }
    }

    private fun createAuthGateIntent(
        podcast: MCDPGAudioAuthContent.Podcast,
    ) = AmaliaAuthGateActivity.newIntent(
        this@PodcastAuthGateActivity,
        podcast,
        nextIntents,
    )

    private fun handleError(e: Throwable) {
        log("Getting a podcast id from: ${podcastMediaSource.id} failed: $e")
        close()
        toastFactory
            .createFrom(e)
            .show()
    }

    private fun launchAuthGate(podcast: MCDPGAudioAuthContent.Podcast) {
        // nextIntents is passed on to the auth gate so the queued screens can follow once auth
        // completes.
        startActivity(createAuthGateIntent(podcast))
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spinnerJob = showLoadingIndicator()

        // Once close() cancels this job, a result that arrives later is dropped at the withContext
        // resume point and neither branch runs.
        job = main.launch {
            val result = withContext(ioDispatcher) {
                authPodcastContentUsecase(podcastMediaSource)
            }
            when (result) {
                is AmaliaResult.Success -> launchAuthGate(podcast = result.value)
                is AmaliaResult.Failure -> handleError(result.e)
            }
        }
    }

    /**
     * Leaving the screen abandons the lookup for good, and it is not restarted on return.
     */
    override fun onStop() {
        close()
        super.onStop()
    }

    private fun showLoadingIndicator() = main.launch {
        // Delay showing the loading indicator
        delay(SPINNER_DELAY)
        loadingIndicator.isVisible = true
    }

    private object Arg {
        const val PODCAST_MEDIA_SOURCE = "ARG_PODCAST_MEDIA_SOURCE"
        const val NEXT_INTENTS = "ARG_NEXT_INTENT"
    }
}
