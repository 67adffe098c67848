/*
 * Implements Monitor with bodies that discard every argument, so code that needs a Monitor can run
 * without recording breadcrumbs, tags, measurements or exceptions. Nothing is stored, so toMap
 * returns an empty map and calls may come in any order.
 */
package nl.garnolin.mcdpg.amalia.monitoring.impl

import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

class MockMonitor : Monitor {
    override fun addBreadcrumb(message: String, category: String?) {
        // Do nothing
    }

    override fun addOthers(category: String, map: Map<String, Any>) {
        // Do nothing
    }

    override fun endMeasurement(key: String, transaction: String, status: EventStatus, e: Throwable?) {
        // Do nothing
    }

    override fun sendException(throwable: Throwable) {
        // Do nothing
    }

    override fun setTag(key: String, value: String) {
        // Do nothing
    }

    override fun startMeasurement(key: String, transaction: String, task: String) {
        // Do nothing
    }

    override fun toMap(): Map<String, Any> {
        return mapOf()
    }

    override fun startSession() {
        // Do nothing
    }
}
