/*
 * Displays the read-later list: it loads articles once, pushes the current login status into the
 * view model on every recomposition, and sends taps, swipe dismissals and login requests back to
 * the model or the authentication service.
 */
package app.readlater

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import authentication.AuthSessionStore
import authentication.AuthenticationService
import com.pritefen.readlater.articles.ReadLaterViewModel
import app.models.NavAttribute

@Composable
fun ReadLaterScreen(model: ReadLaterViewModel = viewModel(), onItemTap: (NavAttribute, List<String>) -> Unit
) {
    // Keyed on Unit, so the load runs only when the screen first enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadReadLaterArticles()
    }
    // Reading the value makes the screen recompose when the session state changes
    val authState = AuthSessionStore.getTokenFlow().collectAsState().value
    // Runs on every recomposition, including those triggered by token changes, so the model's
    // login flag follows the session.
    model.updateLoginRequired(AuthSessionStore.isLoggedIn())
    val context = LocalContext.current
    ReadLaterComposeList(readLaterState = model.getUiState().collectAsState().value,
        onErrorActionTap = {},
        onItemTap = {
            it.id?.let { id -> model.markArticleAsRead(id) }
            onItemTap(it, model.getReadLaterIds())
        },
        onItemDismissed = { id: String? ->
            if (id != null) {
                model.removeArticleFromReadLater(id)
            }
        },
        onLoginButtonTap = {
            AuthenticationService.launchLogin(context = context)
        }
    )
}
