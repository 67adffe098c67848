// Stand-in for io.piano.android.cxense.ConsentSettings of the Piano Cxense SDK (library not served):
// keeps the consent flags the project sets.
package io.piano.android.cxense

class ConsentSettings {
    var isConsentRequired: Boolean = false
        private set
    var isPvAllowed: Boolean = false
        private set
    var isSegmentAllowed: Boolean = false
        private set
    var isAdAllowed: Boolean = false
        private set
    var isRecsAllowed: Boolean = false
        private set

    fun consentRequired(value: Boolean): ConsentSettings = apply { isConsentRequired = value }
    fun pvAllowed(value: Boolean): ConsentSettings = apply { isPvAllowed = value }
    fun segmentAllowed(value: Boolean): ConsentSettings = apply { isSegmentAllowed = value }
    fun adAllowed(value: Boolean): ConsentSettings = apply { isAdAllowed = value }
    fun recsAllowed(value: Boolean): ConsentSettings = apply { isRecsAllowed = value }
}
