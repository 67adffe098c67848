// Stand-in for com.criteo.publisher.Criteo of the Criteo SDK (library not served).
// Keeps the publisher id and ad units it is initialised with; no bid is fetched: bid requests answer "no bid".
package com.criteo.publisher

import android.app.Application
import com.criteo.publisher.model.BannerAdUnit

class Criteo private constructor(
    val application: Application,
    val criteoPublisherId: String,
    val adUnits: List<BannerAdUnit>,
) {
    class Builder(private val application: Application, private val criteoPublisherId: String) {
        private var adUnits: List<BannerAdUnit> = emptyList()

        fun adUnits(adUnits: List<BannerAdUnit>): Builder = apply { this.adUnits = adUnits.toList() }

        fun init(): Criteo = Criteo(application, criteoPublisherId, adUnits).also { instance = it }
    }

    /** Asks for a bid on [adUnit]. No bid is fetched here, so the listener gets null (no bid). */
    fun loadBid(adUnit: BannerAdUnit, bidResponseListener: BidResponseListener) {
        bidResponseListener.onResponse(null)
    }

    /** Adds a won bid's targeting to an ad request builder; a null bid adds nothing. */
    fun enrichAdObjectWithBid(adObject: Any, bid: Bid?) {
        // no bid, nothing to add
    }

    companion object {
        @Volatile
        private var instance: Criteo? = null

        @JvmStatic
        fun getInstance(): Criteo = instance ?: throw CriteoNotInitializedException("You must initialize the SDK before calling Criteo.getInstance()")
    }
}

class CriteoNotInitializedException(message: String) : IllegalStateException(message)
