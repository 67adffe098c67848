// Stand-in for com.snowplowanalytics.snowplow.configuration.FocalMeterConfiguration of the Snowplow Android
// tracker 2.x+ (library not served): the Kantar Focal Meter endpoint that is told the user id whenever it changes.
package com.snowplowanalytics.snowplow.configuration

/**
 * [processUserId] turns the tracker's user id into the value sent to the endpoint (for example a hash).
 */
class FocalMeterConfiguration @JvmOverloads constructor(
    val kantarEndpoint: String,
    val processUserId: ((String) -> String)? = null,
) : Configuration
