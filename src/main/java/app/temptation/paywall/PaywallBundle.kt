/*
 * Holds one resolved paywall for display; toString prints "AndroidView" in place of the view
 * itself and wraps each value in backticks.
 */
package app.temptation.paywall

import android.view.View

data class PaywallBundle(
    val reducedContent: Boolean = false,
    val showPaywall: Boolean = false,
    val payWallView: View? = null,
    val paywallPosition: String? = null
) {
    override fun toString() = buildString {
        append("PaywallBundle(")
        append("reducedContent=`").append(reducedContent)
        append("`,showPaywall=`").append(showPaywall)
        append("`,payWallView=`").append(if (payWallView != null) "AndroidView" else "null")
        append("`,paywallPosition=`").append(paywallPosition)
        append("`)")
    }
}
