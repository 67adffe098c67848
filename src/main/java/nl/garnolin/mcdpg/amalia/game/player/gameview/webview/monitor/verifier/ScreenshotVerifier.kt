/*
 * Checks that a loaded game's WebView is still changing on screen. It takes two screenshots
 * INTERVAL_SECONDS apart, capturing on the main dispatcher and comparing on the IO dispatcher. A
 * difference below DIFF_THRESHOLD is treated as a stuck load and thrown as an exception. verify
 * runs this check only when the monitor settings support screenshot verification, and turns any
 * thrown exception into a failure result. When a debug bitmap logger is present, both captures are
 * passed to it.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.AmaliaDebugBitmapLogger
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.capture
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.compare
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class ScreenshotVerifier(
    private val bitmapLogger: AmaliaDebugBitmapLogger?,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) : WebViewVerifier {

    /**
     * Capture our screenshot, making sure we're on the main thread when calling
     * [WebView.capture].
     */
    private suspend fun WebView.captureOnMainThread() = withContext(mainDispatcher) {
        capture()
    }

    private suspend fun WebView.requireScreenChanges() {
        val bitmapA = captureOnMainThread()

        bitmapLogger?.logBitmap(
            "Game Debug: 1st screen",
            "Triggered on game loaded.",
            bitmapA,
        )

        // Waits the full interval between the two captures, so the comparison measures how much
        // the screen changed over INTERVAL_SECONDS.
        withContext(ioDispatcher) {
            delay(INTERVAL_SECONDS.seconds)
        }

        val bitmapB = captureOnMainThread()

        val difference = withContext(ioDispatcher) {
            bitmapA.compare(bitmapB)
        }

        // Converts the fractional difference to a percent with two decimals; Locale.ROOT keeps a
        // dot as the separator, so 0.0153 becomes "1.53".
        val differencePercentage = "%.2f".format(Locale.ROOT, difference * 100)

        bitmapLogger?.logBitmap(
            "Game Debug: 2nd screen",
            "$INTERVAL_SECONDS seconds after 1st screen. Difference $differencePercentage%",
            bitmapB,
        )

        log("Screen difference: $difference")

        when {
            // For example, 0.015 is below 0.02 and throws, while exactly 0.02 passes.
            difference < DIFF_THRESHOLD ->
                throw ScreenLoadingVerifierException(
                    "Loading game is possibly stuck: " +
                        "The difference between the two screens between $INTERVAL_SECONDS seconds is with $differencePercentage% less than the threshold of ${DIFF_THRESHOLD * 100}%",
                )
        }
    }

    override suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
    ): AmaliaResult<Unit> = try {
        when {
            // When the settings don't support it, the check is skipped and verify still reports
            // success.
            monitorSettings.isScreenshotVerificationSupported() -> webView.requireScreenChanges()
            else -> Unit

        }
        AmaliaResult.Success(Unit)
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }

    private data class ScreenLoadingVerifierException(override val message: String) :
        WebViewVerifierException(message)

    private companion object {
        private const val INTERVAL_SECONDS = 5

        /** 2% difference */
        private const val DIFF_THRESHOLD = 2 / 100.0
    }
}
