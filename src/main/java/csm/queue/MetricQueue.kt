/*
 * Narrows ElementQueue to Metric elements. DelegatingMetricQueue turns any ElementQueue<Metric>
 * into this type by forwarding every call unchanged.
 */
package csm.queue

import com.criteo.publisher.csm.Metric

interface MetricQueue : ElementQueue<Metric> {

    class DelegatingMetricQueue(private val delegate: ElementQueue<Metric>) : MetricQueue {

        override fun size(): Int = delegate.size()

        override fun offer(element: Metric): Boolean = delegate.offer(element)

        override fun poll(maxCannedMessage: Int): List<Metric> = delegate.poll(maxCannedMessage)
    }
}
