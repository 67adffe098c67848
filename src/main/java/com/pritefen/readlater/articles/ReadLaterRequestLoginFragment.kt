/*
 * Login popup that, after its pending action runs with a logged-in session, hands the article id
 * back to the previous screen's saved state.
 */
package com.pritefen.readlater.articles

import androidx.navigation.fragment.findNavController
import authentication.AuthSessionStore
import com.pritefen.LoginPopupDialog

class ReadLaterRequestLoginFragment : LoginPopupDialog() {

    companion object {}

    private val articleId by lazy {
        // A missing argument bundle or key yields an empty id.
        arguments?.getString("article_id") ?: ""
    }

    override fun onPendingAction() {
        if (AuthSessionStore.isLoggedIn()) {
            findNavController().previousBackStackEntry?.savedStateHandle?.set("read_later_login_key", articleId)
        }
    }

}
