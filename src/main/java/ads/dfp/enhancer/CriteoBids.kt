package ads.dfp.enhancer

import ads.banner.Size2
import com.criteo.publisher.Bid
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoNotInitializedException
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.BannerAdUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads one Criteo bid. Before Criteo is initialised (no header bidding warm-up ran) there is no
 * bid.
 */
object CriteoBids {
    suspend fun load(adUnitId: String, size: Size2): Bid? {
        val criteo = try {
            Criteo.getInstance()
        } catch (e: CriteoNotInitializedException) {
            return null
        }
        return suspendCancellableCoroutine { continuation ->
            criteo.loadBid(BannerAdUnit(adUnitId, AdSize(size.width, size.height))) { bid ->
                if (continuation.isActive) continuation.resume(bid)
            }
        }
    }
}
