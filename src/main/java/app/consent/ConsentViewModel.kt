/*
 * Holds consent state for the UI in a StateFlow, re-reading social media permission from
 * ConsentManager2 at construction and on each refreshConsent call.
 */
package app.consent

import androidx.lifecycle.ViewModel
import app.privacy.ConsentManager2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ConsentViewModel : ViewModel() {
    private val state = MutableStateFlow(ConsentState())

    /**
     * Runs at construction, replacing the default true before anyone collects.
     */
    init {
        refreshConsent()
    }

    fun getConsentState(): StateFlow<ConsentState> = state

    fun refreshConsent() {
        state.update { previous ->
            previous.copy(
                hasSocialMediaConsent = ConsentManager2.isSocialMediaAllowed()
            )
        }
    }
}
