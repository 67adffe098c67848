/*
 * Reads the Metric queue's size limit, maximum age and file name from BuildConfigWrapper on every
 * access instead of caching them, and fixes the element class to Metric.
 */
package csm.queue

import app.util2.BuildConfigWrapper
import com.criteo.publisher.csm.Metric

internal open class MetricQueueConfig(
    private val buildConfigWrapper: BuildConfigWrapper,
) : QueueConfig<Metric> {

    override val sizeLimit: Int
        get() = buildConfigWrapper.csmQueueSizeLimit

    override val elementClass = Metric::class.java

    override val maxAge: Int
        get() = buildConfigWrapper.csmQueueMaxAge

    override val filename: String
        get() = buildConfigWrapper.csmQueueFilename
}
