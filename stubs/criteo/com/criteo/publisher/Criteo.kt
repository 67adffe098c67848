// Stand-in for com.criteo.publisher.Criteo of the Criteo SDK (library not served).
// Keeps the publisher id and ad units it is initialised with; no bid is fetched.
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

    companion object {
        @Volatile
        private var instance: Criteo? = null

        @JvmStatic
        fun getInstance(): Criteo = instance ?: throw CriteoNotInitializedException("You must initialize the SDK before calling Criteo.getInstance()")
    }
}

class CriteoNotInitializedException(message: String) : IllegalStateException(message)
