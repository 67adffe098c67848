/*
 * Single-method hook run with a context and a header-bidding config, usable as a lambda.
 */
package be.pellatix.advertising.banner.config

import android.content.Context
import be.pellatix.advertising.banner.config.InitConfig.HeaderBidding

fun interface HeaderBiddingSideEffect {
    fun apply(context: Context, headerBidding: HeaderBidding)
}
