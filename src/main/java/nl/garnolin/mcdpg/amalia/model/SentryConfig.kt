/*
 * Serializable on/off flag and sample rate, defaulting to disabled and zero.
 */
package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

@Serializable
data class SentryConfig(val enabled: Boolean = false, val sampleRate: Double = 0.0)
