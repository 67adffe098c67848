// Stand-in for com.snowplowanalytics.snowplow.controller.NetworkController of the Snowplow Android tracker 2.x+
// (library not served): read and change the network settings of a tracker.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.network.HttpMethod

interface NetworkController {
    fun getEndpoint(): String?
    fun setEndpoint(endpoint: String)
    fun getMethod(): HttpMethod?
    fun setMethod(method: HttpMethod)
    fun getCustomPostPath(): String?
    fun setCustomPostPath(path: String?)
    fun getTimeout(): Int?
    fun setTimeout(timeout: Int?)
}
