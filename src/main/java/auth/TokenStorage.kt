/*
 * Stores four auth tokens in encrypted SharedPreferences, which are opened lazily on first use and
 * replaced by the default preferences if opening fails. Getters return null for an absent token.
 * Setters and clearTokens write through apply, which updates memory at once and saves to disk in
 * the background.
 */
package auth

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import prefs.PreferenceProvider

class TokenStorage(context: Context) {

    /**
     * The preferences are opened only on the first token read or write, and whichever set is
     * opened then is kept for this instance.
     */
    private val prefsLazy = lazy { openEncryptedPrefs(context) }

    // Falls back to the default preferences when encrypted preferences cannot be opened.
    private fun openEncryptedPrefs(context: Context): SharedPreferences = try {
        // The master key is created in the Android Keystore on first call. Key names use
        // deterministic AES256_SIV, so lookups by name still work, and values use AES256_GCM.
        EncryptedSharedPreferences.create(
            "secret_shared_prefs",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // After a fallback, tokens are read and written in the default preferences under the same
        // key names.
        openFallbackPrefs(context)
    }

    private fun openFallbackPrefs(context: Context): SharedPreferences =
        PreferenceProvider.getDefaultPreferences(context)

    private val prefs: SharedPreferences
        get() = prefsLazy.value

    companion object TokenStorageCompanion {
        private const val KEY_ID_TOKEN = "idToken"
        private const val KEY_ACCESS_TOKEN = "accessToken"
        private const val KEY_REFRESH_TOKEN = "refreshToken"
        private const val KEY_SESSION_TOKEN = "sessionToken"
    }

    /**
     * All four keys are removed in one edit, so a reader never sees only some of them cleared.
     */
    fun clearTokens() {
        prefs.edit()
            .remove(KEY_ID_TOKEN)
            .remove(KEY_ACCESS_TOKEN)
            .remove(KEY_REFRESH_TOKEN)
            .remove(KEY_SESSION_TOKEN)
            .apply()
    }

    fun getAccessToken(): String? {
        return prefs.getString(KEY_ACCESS_TOKEN, null)
    }

    fun getIdToken(): String? {
        return prefs.getString(KEY_ID_TOKEN, null)
    }

    fun getRefreshToken(): String? {
        return prefs.getString(KEY_REFRESH_TOKEN, null)
    }

    fun getSessionToken(): String? {
        return prefs.getString(KEY_SESSION_TOKEN, null)
    }

    /**
     * Passing null removes the key, following SharedPreferences putString, so the getter then
     * returns null.
     */
    fun setAccessToken(token: String?) {
        prefs.edit().putString(KEY_ACCESS_TOKEN, token).apply()
    }

    fun setIdToken(token: String?) {
        prefs.edit().putString(KEY_ID_TOKEN, token).apply()
    }

    fun setRefreshToken(token: String?) {
        prefs.edit().putString(KEY_REFRESH_TOKEN, token).apply()
    }

    fun setSessionToken(token: String?) {
        prefs.edit().putString(KEY_SESSION_TOKEN, token).apply()
    }

}
