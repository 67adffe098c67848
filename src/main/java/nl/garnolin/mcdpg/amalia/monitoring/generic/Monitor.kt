/*
 * Defines the contract for monitoring backends. It covers timed measurements, whose start and end
 * calls share a uuid, along with breadcrumbs, tags, extra data per category, sessions, exception
 * reports and a map export.
 */
package nl.garnolin.mcdpg.amalia.monitoring.generic

public interface Monitor {
    public fun startMeasurement(uuid: String, category: String, identifier: String = "task")
    public fun endMeasurement(uuid: String, code: String, status: EventStatus, throwable: Throwable? = null)
    public fun addBreadcrumb(message: String, category: String? = null)
    public fun addOthers(category: String, data: Map<String, Any>)
    public fun setTag(key: String, value: String)
    public fun startSession()
    public fun sendException(throwable: Throwable)
    public fun toMap(): Map<String, Any>
}
