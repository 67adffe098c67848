/*
 * The results an ad flow emits: a loaded view, an error tagged with the caller's key, or a click
 * the SDK left unhandled.
 */
package advertising

import android.view.View

sealed class AdState2 {

    data class AdContainer(val adView: View) : AdState2()

    data class AdError(private val key: Int) : AdState2()

    data class UnhandledAdClick(val url: String) : AdState2()

}
