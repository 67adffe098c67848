// Stand-in for io.piano.android.cxense.model.PerformanceEvent of the Piano Cxense SDK (library not served):
// the builder members the project calls.
package io.piano.android.cxense.model

class PerformanceEvent private constructor(
    val siteId: String,
    val origin: String,
    val eventType: String,
    val identities: List<UserIdentity>,
    val eventId: String?,
    val customParameters: List<CustomParameter>,
) {
    class Builder(
        private val siteId: String,
        private val origin: String,
        private val eventType: String,
        identities: MutableList<UserIdentity> = mutableListOf(),
    ) {
        private val identities = identities
        private var eventId: String? = null
        private val customParameters = mutableListOf<CustomParameter>()

        fun addIdentities(vararg identities: UserIdentity) = apply { this.identities += identities }
        fun eventId(eventId: String?) = apply { this.eventId = eventId }
        fun addCustomParameters(vararg parameters: CustomParameter) = apply { customParameters += parameters }

        fun build(): PerformanceEvent {
            check(identities.isNotEmpty()) { "You should provide at least one user identity" }
            return PerformanceEvent(siteId, origin, eventType, identities.toList(), eventId, customParameters.toList())
        }
    }
}
