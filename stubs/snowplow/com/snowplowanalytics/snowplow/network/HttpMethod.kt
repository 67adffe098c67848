// Stand-in for com.snowplowanalytics.snowplow.network.HttpMethod of the Snowplow Android tracker 2.x+
// (library not served).
package com.snowplowanalytics.snowplow.network

enum class HttpMethod {
    GET,
    POST,
}
