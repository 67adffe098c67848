// Stand-in for com.snowplowanalytics.snowplow.configuration.SessionConfiguration of the Snowplow Android
// tracker 2.x+ (library not served): how long a session lasts without events, in foreground and background.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.util.TimeMeasure

class SessionConfiguration(
    val foregroundTimeout: TimeMeasure,
    val backgroundTimeout: TimeMeasure,
) : Configuration
