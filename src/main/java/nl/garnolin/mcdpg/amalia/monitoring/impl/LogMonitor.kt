/*
 * Implements Monitor by turning each call into a debug line that names the method and lists its
 * arguments as a string map, all routed through the private log helper. Output goes to standard
 * output only when ENABLE_DEBUG_LOGS is true. With the flag at false, every method returns without
 * side effects, and toMap yields an empty map. No state is kept between calls, so calls may come
 * in any order.
 */
package nl.garnolin.mcdpg.amalia.monitoring.impl

import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

class LogMonitor : Monitor {

    companion object {

        /**
         * Compile-time switch read by log; because it is a const, editing it to true is the only
         * way to get any output.
         */
        private const val ENABLE_DEBUG_LOGS: Boolean = false
    }

    override fun addBreadcrumb(message: String, category: String?) {
        log(
            methodName = "addBreadcrumb",
            params = mapOf(
                "message" to message,
                "category" to category.orEmpty(),
            ),
        )
    }

    override fun addOthers(category: String, map: Map<String, Any>) {
        log(
            methodName = "addOthers",
            params = mapOf(
                "map" to map.toString(),
            ),
        )
    }

    /**
     * When e is null, toString renders it as the text null rather than dropping the entry.
     */
    override fun endMeasurement(key: String, transaction: String, status: EventStatus, e: Throwable?) {
        log(
            methodName = "endMeasurement",
            params = mapOf(
                "key" to key,
                "transaction" to transaction,
                "status" to status?.toString().orEmpty(),
                "throwable" to e.toString(),
            ),
        )
    }

    override fun sendException(throwable: Throwable) {
        log(
            methodName = "sendException",
            params = mapOf(
                "throwable" to throwable.toString(),
            ),
        )
    }

    override fun setTag(key: String, value: String) {
        log(
            methodName = "setTag",
            params = mapOf(
                "key" to key,
                "value" to value,
            ),
        )
    }

    override fun startMeasurement(key: String, transaction: String, task: String) {
        log(
            methodName = "startMeasurement",
            params = mapOf(
                "key" to key,
                "transaction" to transaction,
                "task" to task,
            ),
        )
    }

    override fun toMap(): Map<String, Any> {
        log(
            methodName = "toMap",
        )
        return emptyMap()
    }

    /**
     * Prints one line shaped like LogMonitor - name - {k=v, ...} using the map's toString; params
     * defaults to empty, so methods without arguments show {}.
     */
    private fun log(methodName: String, params: Map<String, String> = emptyMap()) {
        if (ENABLE_DEBUG_LOGS) {
            println("LogMonitor - $methodName - $params")
        }
    }

    override fun startSession() {
        log(
            methodName = "startSession",
        )
    }
}
