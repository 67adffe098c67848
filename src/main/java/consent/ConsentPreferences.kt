/*
 * Persists one consent flag in the given SharedPreferences; isConsentGiven returns false until
 * setConsentGiven stores a value.
 */
package consent

import android.content.SharedPreferences
import androidx.core.content.edit

open class ConsentPreferences(open val preferences: SharedPreferences) {

    open fun setConsentGiven(consentGiven: Boolean) {
        preferences.edit {
            putBoolean(KEY_CRTO_CONSENT_GIVEN, consentGiven)
        }
    }

    open fun isConsentGiven(): Boolean {
        return preferences.getBoolean(KEY_CRTO_CONSENT_GIVEN, false)
    }

    companion object {
        private const val KEY_CRTO_CONSENT_GIVEN = "CRTO_ConsentGiven"
    }
}
