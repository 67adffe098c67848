// Stand-in for com.criteo.publisher.csm.MetricRequest of the Criteo SDK (library not served):
// the body of one metrics post, built from metrics that share a profile id.
package com.criteo.publisher.csm

data class MetricRequest(
    val feedbacks: List<Metric>,
    val wrapperVersion: String,
    val profileId: Int,
) {
    constructor(metrics: Collection<Metric>, sdkVersion: String, profileId: Int) :
        this(metrics.toList(), sdkVersion, profileId)
}
