/*
 * Factory for the error-level log message recorded when reading the WebView user agent fails and
 * the system user agent is used instead.
 */
package ads

import android.util.Log.ERROR
import com.criteo.publisher.logging.LogMessage

internal object WebViewUserAgentLogs {

  /**
   * JvmStatic lets Java callers call it on the class directly, without going through INSTANCE.
   */
  @JvmStatic
  fun createWebViewUserAgentErrorLog(throwable: Throwable) =
      LogMessage(
          ERROR,
          "Error during WebView UserAgent get. SDK is falling back to system UserAgent",
          throwable,
          "onErrorGettingWebViewUserAgent"
      )
}
