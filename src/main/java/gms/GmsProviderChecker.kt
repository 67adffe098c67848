package gms

import adservices.AdServicesInfos
import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Google's ad services: whether Play services are on the device, and the Google advertising id
 * with its opt-out (limit ad tracking) state.
 */
object GmsProviderChecker {
    private const val PROVIDER_NAME = "google"

    fun isAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /** Null when Play services give no advertising id. The lookup blocks, so it runs on the io dispatcher. */
    suspend fun load(context: Context): AdServicesInfos? = withContext(Dispatchers.IO) {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        info.id?.let { AdServicesInfos(PROVIDER_NAME, it, info.isLimitAdTrackingEnabled) }
    }
}
