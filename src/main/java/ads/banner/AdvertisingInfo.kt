/*
 * Wraps the Play services advertising id client and declares its checked exceptions with @Throws
 * so that Java callers must handle them. Each call queries the client again, and DeviceInfo2 does
 * the caching. The client call blocks and must not run on the main thread.
 */
package ads.banner

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

object AdvertisingInfo {
    @Throws(
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class,
        IOException::class
    )
    fun getAdvertisingId(context: Context) =
        AdvertisingIdClient.getAdvertisingIdInfo(context).id

    @Throws(
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class,
        IOException::class
    )
    /**
     * Makes its own client query, separate from the one in getAdvertisingId.
     */
    fun isLimitAdTrackingEnabled(context: Context): Boolean {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        return adInfo.isLimitAdTrackingEnabled
    }
}
