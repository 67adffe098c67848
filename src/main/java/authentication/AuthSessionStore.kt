/*
 * Holds the process-wide sign-in session as state flows for the token and user info, plus a queue
 * of sign-in and sign-out events. setAuthorization and clear are the only writers, and a non-null
 * token counts as signed in.
 */
package authentication

import com.zenvafen.core.model.data.UserInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

object AuthSessionStore {
    sealed class AuthEvent {
        object SignedIn : AuthEvent()
        object SignedOut : AuthEvent()
    }

    /**
     * With an unlimited channel, trySend always succeeds and events are kept until a collector
     * receives them.
     */
    private val events: Channel<AuthEvent> = Channel(Channel.UNLIMITED)
    /**
     * receiveAsFlow gives each queued event to only one collector, so several collectors split the
     * events rather than each seeing all of them.
     */
    val eventFlow: Flow<AuthEvent> = events.receiveAsFlow()

    private val authToken = MutableStateFlow<String?>(null)
    private val userInfoState = MutableStateFlow<UserInfo?>(null)

    /**
     * Queues SignedOut on every call, even when no session existed.
     */
    fun clear() {
        userInfoState.value = null
        authToken.value = null
        events.trySend(AuthEvent.SignedOut)
    }

    fun setAuthorization(authorizationToken: String, userInfo: UserInfo) {
        // Only announce a sign-in when there was no session yet
        if(!isLoggedIn()) events.trySend(AuthEvent.SignedIn)
        // The check above must run before the token is stored, or isLoggedIn would already be true
        // and SignedIn would never be sent.
        authToken.value = authorizationToken
        userInfoState.value = userInfo
    }

    fun getUserInfo(): UserInfo? = getUserInfoFlow().value
    fun getUserInfoFlow(): StateFlow<UserInfo?> = userInfoState

    fun getTokenFlow(): StateFlow<String?> = authToken

    fun isLoggedIn(): Boolean = authToken.value != null

    fun getToken(): String? = authToken.value
}
