package net.pellatix.pipoidcsdk.service

import android.content.Context
import android.content.SharedPreferences

/**
 * Can be used to determine if single sign-on is allowed at this moment.
 * When a backoff is set, it prevents us from trying again for 30 days.
 */
class SsoBackoffManager(context: Context) {
    private val garnoLinAccountPreferenceFileName = "garnoLinAccount"
    private val ssoBackoffPreferenceKey = "ssoBackoffDate"
    /**
     * Thirty days in seconds, 2,592,000, matching the second-based timestamps.
     */
    private val thirtyDays = 60 * 60 * 24 * 30
    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(garnoLinAccountPreferenceFileName, Context.MODE_PRIVATE)

    /**
     * now must be in epoch seconds, the unit setSsoBackoff stores.
     */
    fun isSsoAllowed(now: Long = System.currentTimeMillis() / 1000): Boolean {
        val ssoBackoffDate = sharedPref.getLong(ssoBackoffPreferenceKey, 0)
        // Date is equal to the beginning of time: no backoff set
        if (ssoBackoffDate == 0L) {
            return true
        }

        // Strictly after, so SSO is still blocked at the exact backoff moment.
        return now > ssoBackoffDate
    }

    fun resetSsoBackoff() {
        sharedPref.edit().remove(ssoBackoffPreferenceKey).apply()
    }

    fun setSsoBackoff() {
        // Stores now plus thirty days, e.g. 1,700,000,000 becomes 1,702,592,000.
        sharedPref.edit().putLong(
            ssoBackoffPreferenceKey,
            System.currentTimeMillis() / 1000 + thirtyDays
        ).apply()
    }
}
