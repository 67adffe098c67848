package criteo

import android.app.Application
import ads.banner.Size2
import com.criteo.publisher.Criteo
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit

/**
 * Starts Criteo header bidding with one banner ad unit per ad unit id and size.
 */
object CriteoSdk {
    fun initialize(application: Application, publisherId: String, sizesByAdUnit: Map<String, List<Size2>>) {
        val adUnits = sizesByAdUnit.flatMap { (adUnitId, sizes) ->
            sizes.map { BannerAdUnit(adUnitId, AdSize(it.width, it.height)) }
        }
        Criteo.Builder(application, publisherId)
            .adUnits(adUnits)
            .init()
    }
}
