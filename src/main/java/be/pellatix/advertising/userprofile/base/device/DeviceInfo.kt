/*
 * Exposes device details, delegating most to DeviceHelper and resolving the advertising id through
 * AdvertisingInfo. The advertising id is blanked when limit ad tracking is on. Any result of a
 * successful fetch, blank or not, is kept for the instance's lifetime. Failures return an empty
 * string without caching, so the next call fetches again.
 */
package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import android.provider.Settings
import be.pellatix.advertising.userprofile.base.Logger
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

class DeviceInfo internal constructor(
    private val advertisingInfo: AdvertisingInfo = AdvertisingInfo(),
) {
    private var cachedAdvertisingId: String? = null
    private var cachedLimitAdTrackingEnabled: Boolean? = null

    val manufacturer: String get() = DeviceHelper.manufacturer()
    val model: String get() = DeviceHelper.model()
    /**
     * os and userAgent are read once at construction; the other properties query Build on every
     * access.
     */
    val os = DeviceHelper.os()
    val systemVersion: String get() = DeviceHelper.systemVersion()
    val userAgent = DeviceHelper.userAgent()

    fun type(context: Context): String = DeviceHelper.type(context)

    fun deviceId(context: Context): String {
        // Falls back to an empty string when the secure setting returns null.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    }

    fun advertisingId(context: Context): String {
        cachedAdvertisingId?.let { return it }

        @Suppress("Detekt.TooGenericExceptionCaught")
        return try {
            // fetch must run first: before it, AdvertisingInfo reports a null id and limit
            // tracking on, which would yield an empty id.
            advertisingInfo.fetch(context)

            val advertisingId = if (isLimitAdTrackingEnabled()) {
                ""
            } else {
                advertisingInfo.advertisingId.orEmpty()
            }
            cachedAdvertisingId = advertisingId
            advertisingId
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.w("Play services are not available. Could not get the advertising id.")
            ""
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.w("Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
            ""
        } catch (e: Exception) {
            Logger.w("Something happened while trying to fetch the advertising id: ${e.message}")
            ""
        }
    }

    private fun isLimitAdTrackingEnabled(): Boolean {
        cachedLimitAdTrackingEnabled?.let { return it }

        val limitAdTrackingEnabled = advertisingInfo.isLimitAdTrackingEnabled
        cachedLimitAdTrackingEnabled = limitAdTrackingEnabled
        return limitAdTrackingEnabled
    }
}
