package consent

import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tracking3.TrackingResponseListener

/**
 * Holds the consent the app passes to the tracking SDK. Tracking counts as allowed when the consent
 * allows Snowplow; each change is reported to the listener.
 */
class ConsentManager2(private val responseListener: TrackingResponseListener?) : ConsentReader {
    private val consent = MutableStateFlow<TrackingConsent?>(null)
    private val trackingAllowed = MutableStateFlow(false)

    fun setConsent(trackingConsent: TrackingConsent) {
        consent.value = trackingConsent
        trackingAllowed.value = trackingConsent.snowplowAllowed
        responseListener?.onResponse(TrackingResponse.Info.ConsentChanged)
    }

    override fun consentState(): TrackingConsent? = consent.value

    override fun consentFlow(): StateFlow<Boolean> = trackingAllowed
}
