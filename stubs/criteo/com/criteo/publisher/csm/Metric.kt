// Stand-in for com.criteo.publisher.csm.Metric of the Criteo SDK (library not served):
// one client-side metric of a bid request.
package com.criteo.publisher.csm

data class Metric(
    val impressionId: String,
    val cdbCallStartTimestamp: Long? = null,
    val cdbCallEndTimestamp: Long? = null,
    val isCdbCallTimeout: Boolean = false,
    val isCachedBidUsed: Boolean = false,
    val elapsedTimestamp: Long? = null,
    val requestGroupId: String? = null,
    val profileId: Int? = null,
    val zoneId: Int? = null,
    val isReadyToSend: Boolean = false,
)
