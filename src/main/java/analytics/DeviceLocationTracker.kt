/*
 * Sends a device_location event with coordinates and login state, but only when a remote feature
 * toggle, special-features consent and device location services all allow it.
 */
package analytics

import android.content.Context
import app.extensions.isLocationEnabled
import app.privacy.ConsentManager2
import app.remoteconfig.RemoteConfigUtils
import authentication.AuthSessionStore
import weather.GeoLocation

class DeviceLocationTracker  {

    fun trackDeviceLocation(geoLocation: GeoLocation?, context: Context) {
        // All three gates are checked on every call; a null geoLocation still sends the event,
        // with both coordinate entries null.
        if (RemoteConfigUtils.FeatureToggle.getBooleanValue("FEATURE_DEVICE_LOCATION", "enabled") && ConsentManager2.isSpecialFeaturesOptedIn() && context.isLocationEnabled()) {
            val loggedIn = if (AuthSessionStore.isLoggedIn()) "yes" else "no"
            // Without user info the account id becomes the literal string null; AnalyticsService
            // then rewrites logged_in, and account_id only when logged in.
            val userId = AuthSessionStore.getUserInfo()?.sub ?: "null"
            AnalyticsService.trackEvent(
                key = "device_location",
                analyticsMap = hashMapOf(
                    "device_latitude" to geoLocation?.latitude,
                    "device_longitude" to geoLocation?.longitude,
                    "account_id" to userId,
                    "logged_in" to loggedIn,
                )
            )
        }
    }
}
