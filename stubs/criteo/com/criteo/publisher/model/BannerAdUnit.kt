// Stand-in for com.criteo.publisher.model.BannerAdUnit of the Criteo SDK (library not served).
package com.criteo.publisher.model

data class BannerAdUnit(val adUnitId: String, val size: AdSize)
