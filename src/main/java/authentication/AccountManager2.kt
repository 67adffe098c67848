package authentication

import android.app.Activity
import android.content.Context
import auth.TokenStorage
import com.drasalor.auth.authentication.AuthTokenManager
import com.pritefen.MainApplication
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Signs the user out: ends the login session through the identity provider when an activity is at
 * hand, and always drops the stored tokens and the session.
 */
class AccountManager2(private val context: Context) {

    private val tokenManager: AuthTokenManager by lazy { AuthTokenManager(context) }

    /**
     * Ends the session and clears the stored login, then runs [onCleanUp] for the caller's own
     * state (regions, screens).
     */
    suspend fun logOut(activity: Activity, onCleanUp: () -> Unit) {
        tokenManager.logOut(activity)
        clearLocalSession()
        onCleanUp()
    }

    /**
     * Signs out from places without an activity of their own: the app's current activity is used
     * for the identity provider when there is one; otherwise only the stored login is cleared.
     */
    fun logout(application: MainApplication?) {
        val activity = application?.currentActivity
        if (activity != null) {
            MainScope().launch { logOut(activity) {} }
        } else {
            clearLocalSession()
        }
    }

    private fun clearLocalSession() {
        TokenStorage(context).clearTokens()
        AuthSessionStore.clear()
    }
}
