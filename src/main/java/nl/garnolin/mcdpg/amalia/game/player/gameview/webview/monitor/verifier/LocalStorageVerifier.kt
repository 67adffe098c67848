/*
 * Checks that a WebView's DOM local storage is usable by running three checks in order: the
 * settings flag, a write, read and remove round trip in JavaScript, and an estimated size against
 * a 4096 KB limit. Each check throws a LocalStorageVerifierException on failure, so the first
 * failing check skips the rest. verify turns any exception into a Failure result and a clean run
 * into Success.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.webkit.WebView
import java.util.Locale
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.evaluateJavascriptSuspend
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * A verifier that checks the web view local storage.
 */
internal class LocalStorageVerifier : WebViewVerifier {

    companion object {

        /**
         * Local storage size in kilobytes above which the verification fails.
         */
        private const val MAX_LOCAL_STORAGE_SIZE_KB = 4096f
    }

    /**
     * Carries the reason text that verify passes on inside AmaliaResult.Failure.
     */
    private data class LocalStorageVerifierException(override val message: String) : WebViewVerifierException(message)

    /**
     * Reads only the WebView setting and does not touch storage; the round trip below tests
     * whether storage actually works.
     */
    private fun requireDomStorageEnabled(webView: WebView) {
        val isLocalStorageEnabled = webView.settings.domStorageEnabled

        if (isLocalStorageEnabled) {
            log("LocalStorageVerifier", "Local Storage on host is enabled")
        } else if (!isLocalStorageEnabled) {
            throw LocalStorageVerifierException("Local Storage on host is not enabled")
        }
    }

    private suspend fun requireLocalStorageIsOperational(webView: WebView) {
        val result = webView.evaluateJavascriptSuspend(
            """
            (function() {
                try {
                    // Test DOM storage
                    const testKey = 'mcdpg_host_test';
                    const testValue = 'test123';
                    localStorage.setItem(testKey, testValue);
                    const result = localStorage.getItem(testKey);

                    // Clear local storage on the set data
                    localStorage.removeItem(testKey);

                    return result === testValue;
                } catch (e) {
                    return e.message;
                }
            })();
            """,
        )
        // Only the text "true", in any case, counts as operational; a false comparison or a caught
        // JavaScript error message both fail, and the raw result goes into the message.
        val isOperational = result.toBoolean()

        if (!isOperational) {
            throw LocalStorageVerifierException("Local Storage is not operational: $result")
        }

        log("LocalStorageVerifier", "Local Storage is operational")
    }

    /**
     * Fails when the estimated local storage size exceeds [MAX_LOCAL_STORAGE_SIZE_KB].
     */
    private suspend fun checkCurrentSizeInKilobytes(webView: WebView) {
        // Estimates size by counting two bytes per character of every key and value; for example
        // key "ab" and value "xyz" give (2+3)*2 = 10 bytes, about 0.0098 KB.
        val result = webView.evaluateJavascriptSuspend(
            """
            (function() {
                let totalSize = 0;
            
                for (let key in localStorage) {
                    let value = localStorage[key];
                    let keySize = key.length || 0;
                    let valueSize = value.length || 0;
                    let size = (keySize + valueSize) * 2; // each character is 2 bytes
                    totalSize += size;
                }
            
                return totalSize / 1024; // convert bytes to kilobytes
            })();
            """,
        )

        log("LocalStorageVerifier", "Current size of local storage: $result kilobytes")

        // A result that is not a number ends the check with an exception instead of skipping it.
        val sizeKiloBytes = result.toDoubleOrNull()
            ?: throw LocalStorageVerifierException("Could not determine the current size of local storage: $result")

        // The limit is strict, so exactly 4096.0 KB passes; the message spells out the limit
        // separately, so a change to the constant must also be made there.
        if (sizeKiloBytes > MAX_LOCAL_STORAGE_SIZE_KB) {
            throw LocalStorageVerifierException(
                "Local Storage is getting full, over 4096.0 KB: ${"%.2f".format(Locale.ROOT, sizeKiloBytes)} KB",
            )
        }
    }

    /**
     * Any exception from the three checks, not only this verifier's own, becomes a Failure.
     */
    override suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView,
    ): AmaliaResult<Unit> = try {
        requireDomStorageEnabled(webView)
        requireLocalStorageIsOperational(webView)
        checkCurrentSizeInKilobytes(webView)
        AmaliaResult.Success(Unit)
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }
}
