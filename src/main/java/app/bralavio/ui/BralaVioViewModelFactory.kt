/*
 * Builds BralaVioViewModel, prefilling name and email from the stored session user, with an empty
 * string when there is no user or that field is missing.
 */
package app.bralavio.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import authentication.AuthSessionStore
import com.pritefen.bralavio.BralaVioViewModel

/**
 * modelClass is ignored; this factory always builds a BralaVioViewModel.
 */
class BralaVioViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val userName = AuthSessionStore.getUserInfo()?.name?: ""
        val userEmail = AuthSessionStore.getUserInfo()?.email?: ""
        return BralaVioViewModel(
            defaultName = userName,
            defaultEmail = userEmail
        ) as T
    }
}
