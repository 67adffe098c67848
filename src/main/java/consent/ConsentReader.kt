package consent

import be.pellatix.tracking.base.model.TrackingConsent
import kotlinx.coroutines.flow.StateFlow

/**
 * Read side of the tracking SDK's consent: the last consent given (null before any), and whether
 * tracking is allowed, as a flow.
 */
interface ConsentReader {
    fun consentState(): TrackingConsent?

    fun consentFlow(): StateFlow<Boolean>
}
