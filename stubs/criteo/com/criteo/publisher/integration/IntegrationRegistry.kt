// Stand-in for com.criteo.publisher.integration.IntegrationRegistry of the Criteo SDK (library not served):
// the integration the SDK runs under, sent to Criteo as the profile id.
package com.criteo.publisher.integration

class IntegrationRegistry(private val profileId: Int = STANDALONE_PROFILE_ID) {
    fun getProfileId(): Int = profileId

    companion object {
        /** The SDK used on its own, without a mediation adapter. */
        const val STANDALONE_PROFILE_ID = 235
    }
}
