/*
 * Builds a LoginViewModel around the given AuthTokenManager whatever modelClass is asked for; the
 * cast to T is unchecked.
 */
package auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drasalor.auth.authentication.AuthTokenManager
import com.drasalor.auth.authentication.LoginViewModel

class AuthViewModelFactory(private val authTokenManager: AuthTokenManager) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LoginViewModel(authTokenManager) as T
    }
}
