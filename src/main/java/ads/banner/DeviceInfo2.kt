/*
 * Collects device facts for ad targeting: the advertising id and limit-tracking flag from Play
 * services, the Android id, the device type and density bucket, hardware and OS strings, and the
 * network and carrier. The two Play services values are cached per instance only after a
 * successful lookup. getAdvertisingId consults isLimitAdTrackingEnabled first, so the flag is
 * resolved before the id is ever requested. Play services failures become an empty string or, for
 * the tracking flag, true, and are logged as warnings instead of being thrown.
 */
package ads.banner

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

class DeviceInfo2 constructor(
    private val advertisingInfo: AdvertisingInfo = AdvertisingInfo
){

    /**
     * Set only when the tracking flag was fetched successfully, so after a failed flag lookup the
     * id lookup runs again on the next call.
     */
    private var cachedAdvertisingId: String? = null
    /**
     * Stays null until Play services answers, so each failed lookup is retried on the next call.
     */
    private var cachedLimitAdTracking: Boolean? = null

    private val platform = "ANDROID"
    /**
     * Falls back to an empty string when the system property is unset.
     */
    private val userAgent = System.getProperty("http.agent") ?: ""

    /**
     * Returns the cached id if one is set. Otherwise, when tracking is limited (and a failed flag
     * lookup counts as limited), it returns an empty string without querying the id at all.
     */
    fun getAdvertisingId(context: Context): String {
        cachedAdvertisingId?.let {
            return it
        }
        return try {
            var advertisingId = ""
            if (!isLimitAdTrackingEnabled(context)) {
                // A null id makes !! throw, and the generic catch below turns that into an empty
                // string without caching it.
                advertisingId = advertisingInfo.getAdvertisingId(context)!!
            }
            // Caches the result, empty or not, only when the flag came from Play services. For
            // example, if the flag lookup failed and defaulted to true, the empty id is not cached
            // and both lookups repeat next time.
            if (cachedLimitAdTracking != null) cachedAdvertisingId = advertisingId
            advertisingId
        } catch (exception: GooglePlayServicesNotAvailableException) {
            Logger2.warn("Play services are not available. Could not get the advertising id.")
            ""
        } catch (exception: GooglePlayServicesRepairableException) {
            Logger2.warn("Play services are not installed/up-to-date/enabled. Could not get the advertising id.")
            ""
        } catch (exception: Exception) {
            Logger2.warn("Something happened while trying to fetch the advertising id: ${exception.message}")
            ""
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context:Context): String {
        // Returns an empty string when the secure setting is null.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * Any failure reports true, which treats tracking as limited, and is not cached, so a later
     * call retries.
     */
    fun isLimitAdTrackingEnabled(context: Context): Boolean {
        cachedLimitAdTracking?.let {
            return it
        }
        return try {
            val isEnabled = advertisingInfo.isLimitAdTrackingEnabled(context)
            cachedLimitAdTracking = isEnabled
            isEnabled
        } catch (exception: GooglePlayServicesNotAvailableException) {
            Logger2.warn("Play services are not available. Could not get is limit ad tracking enabled.")
            true
        } catch (exception: GooglePlayServicesRepairableException) {
            Logger2.warn("Play services are not installed/up-to-date/enabled. Could not get is limit ad tracking enabled.")
            true
        } catch (exception: Exception) {
            Logger2.warn("Something happened while trying to fetch is limit ad tracking enabled: ${exception.message}")
            true
        }
    }

    /**
     * TV is tested before tablet, so a large-screen TV reports "tv" rather than "tablet".
     */
    fun getDeviceType(context: Context): String = when {
        isTv(context) -> "tv"
        isTablet(context) -> "tablet"
        else -> "phone"
    }

    /**
     * Picks the highest bucket whose threshold the density reaches. For example, 2.625 gives
     * xhdpi, 1.0 gives mdpi and 0.75 gives ldpi.
     */
    fun getDensityBucket(context: Context): String {
        val density = context.resources.displayMetrics.density.toDouble()

        return when {
            density >= 4.0 -> "xxxhdpi"
            density >= 3.0 -> "xxhdpi"
            density >= 2.0 -> "xhdpi"
            density >= 1.5 -> "hdpi"
            density >= 1.0 -> "mdpi"
            else -> "ldpi"
        }
    }

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getPlatform(): String = platform

    /**
     * Returns the SDK level as a number string, such as "33", not the release name.
     */
    fun getOsVersion(): String = Build.VERSION.SDK_INT.toString()

    private fun isTablet(context: Context): Boolean {
        // A smallest width of 600dp or more counts as a tablet; a 411dp phone does not.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    private fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    @SuppressLint("MissingPermission")
    fun getConnectionType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return when (activeNetwork?.type) {
            ConnectivityManager.TYPE_WIFI -> "wifi"
            // The active network is non-null here because its type matched. Any mobile subtype not
            // listed below yields an empty string.
            ConnectivityManager.TYPE_MOBILE -> when (activeNetwork.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS -> "gprs"
                TelephonyManager.NETWORK_TYPE_EDGE -> "edge"
                TelephonyManager.NETWORK_TYPE_UMTS -> "umts"
                TelephonyManager.NETWORK_TYPE_CDMA -> "cdma"
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> "evdo_0"
                TelephonyManager.NETWORK_TYPE_EVDO_A -> "evdo_a"
                TelephonyManager.NETWORK_TYPE_1xRTT -> "1xrtt"
                TelephonyManager.NETWORK_TYPE_HSDPA -> "hsdpa"
                TelephonyManager.NETWORK_TYPE_HSUPA -> "hsupa"
                TelephonyManager.NETWORK_TYPE_HSPA -> "hspa"
                TelephonyManager.NETWORK_TYPE_IDEN -> "iden"
                TelephonyManager.NETWORK_TYPE_EVDO_B -> "evdo_b"
                TelephonyManager.NETWORK_TYPE_LTE -> "lte"
                TelephonyManager.NETWORK_TYPE_EHRPD -> "ehrpd"
                TelephonyManager.NETWORK_TYPE_HSPAP -> "hspap"
                else -> {
                    Logger2.debug("Unknown network type ${activeNetwork.subtype}")
                    ""
                }
            }
            else -> {
                Logger2.debug("Unknown connectivity type ${activeNetwork?.type}")
                ""
            }
        }
    }

    fun getCarrierName(context: Context): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The as? cast yields null when the service is absent, and ?: then returns an empty name.
        return telephonyManager?.networkOperatorName ?: ""
    }
}
