/*
 * Runs each registered header-bidding side effect, by default only the Criteo one, and only when
 * the config is Criteo, so null or any other kind runs nothing.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import be.pellatix.advertising.banner.config.InitConfig.HeaderBidding

class HeaderBiddingSideEffects(
    private val sideEffects: List<HeaderBiddingSideEffect> = listOf(CriteoHeaderBiddingSideEffect())
) {
    fun applyToAll(applicationContext: Context, bidding: HeaderBidding?) {
        if (bidding is HeaderBidding.Criteo) {
            sideEffects.forEach { it.apply(applicationContext, bidding) }
        }
    }
}
