/*
 * Sends one batch of metrics per call to a(): it polls up to csmBatchSize metrics, posts one
 * MetricRequest for each profile group, and puts back any metrics not yet sent.
 */
package csm.queue

import app.network.SdkApi
import app.profile.ProfileId
import app.util2.BuildConfigWrapper
import com.criteo.publisher.csm.Metric
import com.criteo.publisher.csm.MetricRequest
import com.criteo.publisher.p2_2
import java.io.IOException

class MetricSender(
    private val queue: MetricQueue,
    private val api: SdkApi,
    private val buildConfigWrapper: BuildConfigWrapper,
) : p2_2() {

    private fun groupByRequest(metrics: Collection<Metric>): Map<MetricRequest, Collection<Metric>> {
        val impressionId = buildConfigWrapper.sdkVersion

        // Metrics whose f() is null fall under ProfileId.FALLBACK.value. For example, five metrics
        // with profiles 1, 2, null, 1, null produce three requests.
        return metrics.groupBy { it.f() ?: ProfileId.FALLBACK.value }
            .mapKeys { (profileId, group) ->
                MetricRequest(group, impressionId, profileId)
            }
    }

    private fun requeue(metrics: Collection<Metric>) {
        metrics.forEach { queue.offer(it) }
    }

    @Throws(IOException::class)
    override fun a() {
        val metrics = queue.poll(buildConfigWrapper.csmBatchSize)
        if (metrics.isEmpty()) {
            return
        }

        val leftovers = metrics.toMutableList()
        try {
            val batches = groupByRequest(metrics)
            batches.forEach { (request, metricSent) ->
                api.postMetrics(request)
                leftovers.removeAll(metricSent)
            }
        } finally {
            if (leftovers.isNotEmpty()) {
                requeue(leftovers)
            }
        }
    }
}
