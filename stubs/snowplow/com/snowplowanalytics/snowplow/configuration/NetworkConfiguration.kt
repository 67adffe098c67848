// Stand-in for com.snowplowanalytics.snowplow.configuration.NetworkConfiguration of the Snowplow Android
// tracker 2.x+ (library not served): the collector endpoint the events are sent to, and how.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod

/**
 * [endpoint] is the collector URL; without a scheme, https is used.
 */
class NetworkConfiguration @JvmOverloads constructor(
    val endpoint: String,
    val method: HttpMethod = HttpMethod.POST,
) : Configuration {

    private var postPath: String? = null

    /** Path used for POST requests instead of the default "com.snowplowanalytics.snowplow/tp2". */
    val customPostPath: String?
        get() = postPath

    fun setCustomPostPath(path: String?) {
        postPath = path
    }
}
