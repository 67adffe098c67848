/*
 * Turns the device's location into a Belgian or Dutch address and walks the user through the
 * permission and location-settings prompts. getAddressFlow passes each location from
 * getLocationFlow through a Geocoder lookup off the main thread and emits null unless the country
 * is BE or NL. getLocationFlow tries the fused client's last known location first and asks for
 * high-accuracy updates only when that is null or fails. The companion's requestLocationPermission
 * either asks for permissions or goes on to checkLocationSettings, which records consent in
 * analytics and then calls back, or starts the system resolution dialog.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.extensions.hasLocationPermission
import app.extensions.isLocationEnabled
import analytics.AnalyticsService
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.mecom.bd.nl.R
import weather.GeoLocation
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LocationService {

    /**
     * Collectors may see null first and a real address later, because the location source emits
     * null and then keeps trying updates.
     */
    @Throws(IllegalStateException::class, IOException::class)
    fun getAddressFlow(context: Context): Flow<GeoLocation?> =
        getLocationFlow(context)
            .map { location ->
                if (location == null) return@map null
                val locale = Locale.getDefault()
                // getFromLocation with one as the maximum does a blocking lookup, which is why the
                // chain ends in flowOn(Dispatchers.IO); only the first match is used.
                val address = Geocoder(context, locale)
                    .getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()

                // A missing address or country code counts as invalid, and the match against
                // countryCodes is exact and case-sensitive.
                val isValidAddress =
                    address?.countryCode?.let { countryCode -> countryCode in countryCodes } ?: false

                if (!isValidAddress) return@map null

                // The postal code is cut to four characters, so "1012 AB" becomes "1012"; a
                // missing locality or postal code becomes an empty string.
                GeoLocation(
                    address?.locality ?: "",
                    address?.postalCode?.take(4) ?: "",
                    address?.countryCode ?: "",
                    location.latitude,
                    location.longitude
                )
            }
            .flowOn(Dispatchers.IO)

    /**
     * No permission check happens here, so the caller must already hold location permission, for
     * example through requestLocationPermission.
     */
    @SuppressLint("MissingPermission")
    private fun getLocationFlow(context: Context) =
        callbackFlow<Location?> {
            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

            // Setup location updates if needed
            val callback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    // Only the first location in a delivered batch is used.
                    val location = locationResult.locations.firstOrNull()
                    trySend(location)
                    // Updates stop after the first non-null fix so they don't keep arriving every
                    // 10 seconds; the flow itself stays open until the collector cancels.
                    if (location != null) fusedLocationClient.removeLocationUpdates(this)
                }
            }

            if (context.isLocationEnabled()) {
                fusedLocationClient
                    .lastLocation
                    .addOnSuccessListener { lastLocation ->
                        trySend(lastLocation)
                        // A non-null cached location ends the work, and a null one falls back to
                        // fresh updates.
                        if (lastLocation == null) requestLocationUpdates(fusedLocationClient, callback)
                    }
                    .addOnFailureListener {
                        // Emits null at once so the collector gets a result, then still tries live
                        // updates.
                        trySend(null)
                        requestLocationUpdates(fusedLocationClient, callback)
                    }
            } else {
                // With location services off, the flow emits a single null and then only waits for
                // cancellation.
                trySend(null)
            }

            // Suspends until the collector cancels, which keeps the callbacks above able to send,
            // and then unregisters the update callback.
            awaitClose {
                fusedLocationClient.removeLocationUpdates(callback)
            }
        }

    companion object {
        private val countryCodes = arrayOf("BE", "NL")

        private fun requestLocationUpdates(
            fusedLocationClient: FusedLocationProviderClient,
            callback: LocationCallback
        ) {
            // Results arrive on the main looper, and trySend does not suspend, so it can be called
            // from there.
            fusedLocationClient.requestLocationUpdates(
                LocationRequest.create().apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    interval = 10000L // 10 seconds
                    fastestInterval = 5000L // 5 seconds
                },
                callback,
                Looper.getMainLooper()
            )
        }

        /**
         * currentActivity receives the permission request (code 34) and its result. On that path
         * onPermissionsGranted is not called here, while activity is used for the settings check.
         */
        fun requestLocationPermission(
            currentActivity: FragmentActivity,
            activity: Activity,
            onPermissionsGranted: () -> (Unit)
        ) {
            val context = activity.applicationContext

            if (context.hasLocationPermission()) {
                checkLocationSettings(activity, onPermissionsGranted)
            } else {
                currentActivity.requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    34
                )
            }
        }

        fun checkLocationSettings(activity: Activity, onPermissionsGranted: () -> (Unit)) {
            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            LocationServices.getSettingsClient(activity)
                .checkLocationSettings(builder.build())
                .apply {
                    addOnSuccessListener {
                        // Consent is recorded only after the device settings satisfy the
                        // balanced-power request.
                        markConsentGiven()
                        onPermissionsGranted()
                    }
                    addOnFailureListener { exception -> resolveSettingsError(activity, exception) }
                }
        }

        /**
         * Failures that can't be resolved are ignored. Resolvable ones record consent as false
         * before the system dialog opens, and that dialog reports back to activity with request
         * code 35.
         */
        private fun resolveSettingsError(activity: Activity, exception: Exception) {
            if (exception is ResolvableApiException) {
                try {
                    AnalyticsService.setUserProperty("isLocationConsentGiven", "false")
                    exception.startResolutionForResult(activity, 35)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Meant for when the permission can only be granted by hand: OK opens this app's settings
         * page, and Cancel just dismisses the dialog.
         */
        fun showPermissionRationale(activity: Activity) {
            val builder = AlertDialog.Builder(activity).apply {
                setMessage(R.string.location_permission_needed)
                setPositiveButton(android.R.string.ok) { dialog, _ ->
                    openAppSettings(activity)
                    dialog.cancel()
                }
                setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            }

            val dialog: Dialog = builder.create()
            dialog.show()
        }

        fun markConsentGiven() = AnalyticsService.setUserProperty("isLocationConsentGiven", "true")

        private fun openAppSettings(activity: Activity) {
            Intent()
                .apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package URI points the details screen at this app.
                    data = Uri.fromParts("package", activity.packageName, null)
                }.also {
                    activity.startActivity(it)
                }
        }
    }
}
