/*
 * Holds the advertising id and limit-ad-tracking flag read through an injectable factory; until
 * fetch succeeds they stay null and true. The default factory is a blocking Play services call.
 */
package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdvertisingInfo(
    val advertisingIdClientInfoFactory: (Context) -> AdvertisingIdClient.Info = {
        AdvertisingIdClient.getAdvertisingIdInfo(it)
    }
) {
    var advertisingId: String? = null
    var isLimitAdTrackingEnabled: Boolean = true

    fun fetch(context: Context) {
        advertisingIdClientInfoFactory(context).let {
            isLimitAdTrackingEnabled = it.isLimitAdTrackingEnabled
            advertisingId = it.id
        }
    }
}
