/*
 * Turns the callback-based consent UI into a Flow of privacy events. Collecting the flow calls
 * ConsentManager2.loadConsentUi; a ready view is emitted as SHOW_PRIVACY_VIEW with that view.
 * Consent ready or error emits CLOSE_PRIVACY_SCREEN with null and then closes the flow, ending
 * collection.
 */
package app.privacy

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PrivacyViewModel : ViewModel() {
    enum class PrivacyEvent {
        SHOW_PRIVACY_VIEW,
        CLOSE_PRIVACY_SCREEN,
    }

    fun loadPrivacyWall(
        applicationContext: Context,
        showMessage: Boolean
    ): Flow<Pair<PrivacyEvent, View?>> {

        return callbackFlow {
            ConsentManager2.loadConsentUi(
                applicationContext,
                showMessage,
                onConsentUiReady = { view ->
                    trySendBlocking(Pair(PrivacyEvent.SHOW_PRIVACY_VIEW, view))
                },
                onConsentReadyOrError = {
                    trySendBlocking(Pair(PrivacyEvent.CLOSE_PRIVACY_SCREEN, null))
                    close()
                },
            )
            // Keeps the producer open until close() or cancellation; callbackFlow throws if the
            // block returns without awaitClose.
            awaitClose { }
        }
    }
}
