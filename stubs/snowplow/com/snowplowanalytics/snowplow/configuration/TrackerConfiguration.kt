// Stand-in for com.snowplowanalytics.snowplow.configuration.TrackerConfiguration of the Snowplow Android
// tracker 2.x+ (library not served): app id, which entities go with each event and what is tracked automatically.
package com.snowplowanalytics.snowplow.configuration

class TrackerConfiguration(val appId: String) : Configuration {

    var base64encoding: Boolean = true
        private set
    var sessionContext: Boolean = true
        private set
    var platformContext: Boolean = true
        private set
    var applicationContext: Boolean = true
        private set
    var screenContext: Boolean = true
        private set
    var geoLocationContext: Boolean = false
        private set
    var lifecycleAutotracking: Boolean = false
        private set
    var screenViewAutotracking: Boolean = true
        private set
    var exceptionAutotracking: Boolean = true
        private set
    var installAutotracking: Boolean = true
        private set
    var userAnonymisation: Boolean = false
        private set

    /** Sends contexts and self-describing event data base64-encoded (cx, ue_px) instead of as JSON (co, ue_pr). */
    fun base64encoding(enabled: Boolean) = apply { base64encoding = enabled }

    /** Adds the client_session entity to every event. */
    fun sessionContext(enabled: Boolean) = apply { sessionContext = enabled }

    /** Adds the mobile_context entity (OS and device) to every event. */
    fun platformContext(enabled: Boolean) = apply { platformContext = enabled }

    /** Adds the application entity (version and build) to every event. */
    fun applicationContext(enabled: Boolean) = apply { applicationContext = enabled }

    /** Adds the screen entity of the last tracked screen view to every event. */
    fun screenContext(enabled: Boolean) = apply { screenContext = enabled }

    /** Kept for callers; this tracker reads no location, so no geolocation entity is added. */
    fun geoLocationContext(enabled: Boolean) = apply { geoLocationContext = enabled }

    /** Tracks application_foreground and application_background events. */
    fun lifecycleAutotracking(enabled: Boolean) = apply { lifecycleAutotracking = enabled }

    /** Tracks a screen view each time an activity is resumed. */
    fun screenViewAutotracking(enabled: Boolean) = apply { screenViewAutotracking = enabled }

    /** Tracks uncaught exceptions as application_error events. */
    fun exceptionAutotracking(enabled: Boolean) = apply { exceptionAutotracking = enabled }

    /** Tracks an application_install event on the first start. */
    fun installAutotracking(enabled: Boolean) = apply { installAutotracking = enabled }

    /** Leaves user identifiers out of the events. */
    fun userAnonymisation(enabled: Boolean) = apply { userAnonymisation = enabled }
}
