// Part of the stand-in for the in-house consent library (packages `consent` and `cmp`, not served):
// reads the IAB TCF values a consent management platform (CMP) writes into the app's default
// SharedPreferences (IABTCF_* keys of the IAB TCF v2 spec; IABConsent_* of v1).
package consent

import android.app.ActivityThread
import android.content.SharedPreferences
import android.preference.PreferenceManager

internal object TcfPreferences {

    const val KEY_TC_STRING = "IABTCF_TCString"
    const val KEY_CMP_SDK_ID = "IABTCF_CmpSdkID"
    const val KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
    const val KEY_V1_CONSENT_STRING = "IABConsent_ConsentString"

    /** The default SharedPreferences of the running application, or null outside an app process. */
    private fun preferences(): SharedPreferences? =
        ActivityThread.currentApplication()?.let { PreferenceManager.getDefaultSharedPreferences(it) }

    /** The TC string the CMP stored, or null when there is none (or it is blank). */
    fun tcString(): String? = preferences()?.getString(KEY_TC_STRING, null)?.takeIf { it.isNotBlank() }

    /** 2 when a TCF v2 CMP has written its values, 1 for a TCF v1 CMP, null when no CMP has. */
    fun cmpVersion(): Int? {
        val prefs = preferences() ?: return null
        return when {
            prefs.contains(KEY_TC_STRING) || prefs.contains(KEY_CMP_SDK_ID) -> 2
            prefs.contains(KEY_V1_CONSENT_STRING) -> 1
            else -> null
        }
    }

    /**
     * Consent for the 1-based IAB purpose from the binary string IABTCF_PurposeConsents ("0101..."):
     * null when the CMP stored no purpose consents, false for a purpose past the end of the string.
     */
    fun purposeConsent(purpose: Int): Boolean? {
        val consents = preferences()?.getString(KEY_PURPOSE_CONSENTS, null) ?: return null
        return consents.getOrNull(purpose - 1) == '1'
    }
}
