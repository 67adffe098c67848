/*
 * Serializable config whose defaults give seven ad-tag purpose ids and a default Sentry config.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
class AmaliaConfig {
    var adTagRequiredPurposes: ArrayList<String> = arrayListOf("1", "2", "3", "4", "7", "9", "10")
    var sentry: SentryConfig = SentryConfig()
}
