/*
 * Persists SDK state in one private SharedPreferences file: a device density, the last app
 * version, a tracking id, two dates and a test value. Each string property reads with getString
 * and writes through the androidx edit extension, which applies the change asynchronously by
 * default. The date properties go through getDate and setDate, which store milliseconds since the
 * epoch as a long. Every getter returns null for a key that was never written, except testParam.
 */
package com.pellatix.temptationsdk.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import java.util.Date

class SharedPrefs(val context: Context) {

    companion object {
        private const val DEVICE_DENSITY = "com.pellatix.temptationsdk.DEVICE_DENSITY"
        private const val TRACKING_ID = "com.pellatix.temptationsdk.TRACKING_ID"
        private const val APP_UPDATE_DATE = "com.pellatix.temptationsdk.APP_UPDATE_DATE"
        private const val APP_ACTIVATION_DATE = "com.pellatix.temptationsdk.APP_ACTIVATION_DATE"
        private const val APP_LAST_VERSION = "com.pellatix.temptationsdk.APP_LAST_VERSION"
        private const val RREFS_NAME = "prefs"
        private const val TEST_PARAM_ID = "com.pellatix.temptationsdk.TEST_PARAM_ID"
    }

    /**
     * Every instance opens the same file by name, so values written through one instance are seen
     * by the others.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(
            RREFS_NAME,
            Context.MODE_PRIVATE
        )

    var deviceDensity: String?
        get() {
            return preferences.getString(DEVICE_DENSITY, null)
        }
        set(value) {
            preferences.edit { putString(DEVICE_DENSITY, value) }
        }

    var appLastVersion: String?
        get() {
            return preferences.getString(APP_LAST_VERSION, null)
        }
        set(value) {
            preferences.edit { putString(APP_LAST_VERSION, value) }
        }

    var trackingId: String?
        get() {
            return preferences.getString(TRACKING_ID, null)
        }
        set(value) {
            preferences.edit { putString(TRACKING_ID, value) }
        }

    var appActivationDate: Date?
        get() {
            return getDate(APP_ACTIVATION_DATE)
        }
        set(value) {
            setDate(APP_ACTIVATION_DATE, value)
        }

    var appUpdateDate: Date?
        get() {
            return getDate(APP_UPDATE_DATE)
        }
        set(value) {
            setDate(APP_UPDATE_DATE, value)
        }

    var testParam: String?
        get() {
            // Unlike the other getters, this one returns the fallback string for an unset key, not
            // null.
            return preferences.getString(TEST_PARAM_ID, "defaultValue")
        }
        set(value) {
            preferences.edit { putString(TEST_PARAM_ID, value) }
        }

    private fun getDate(name: String): Date? {
        // A missing key and a stored 0 both read as 0, so both give null, including for a Date set
        // to epoch time 0.
        val timestamp = preferences.getLong(name, 0)

        return if (timestamp != 0L)
            Date(timestamp)
        else
            null
    }

    private fun setDate(name: String, value: Date?) {
        // Null removes the key rather than storing a number, so the getter then returns null.
        if (value !== null)
            preferences.edit { putLong(name, value.time) }
        else
            preferences.edit { remove(name) }
    }
}
