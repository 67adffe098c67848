/*
 * Models the tracking initialization settings as kotlinx.serialization data classes: a root with
 * an optional Snowplow section, which nests default event values, tracker flags, an optional
 * FocalMeter section, session timeouts and schema strings. When decoding, a property without a
 * default must be present, while nullable properties with a default may be omitted.
 */
package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

/**
 * Root of the initialization configuration. [snowplow] is optional and `null` when absent.
 */
@Serializable
data class InitConfig(
    val snowplow: Snowplow? = null,
) {
    /**
     * Only focalMeterConfiguration may be omitted here; decoding needs every other field.
     */
    @Serializable
    data class Snowplow(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration? = null,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String,
    )

    /**
     * The label, property and value may be omitted and then decode as null.
     */
    @Serializable
    data class DefaultValues(
        val pageUrl: String,
        val pageTitle: String,
        val eventCategory: String,
        val eventAction: String,
        val eventLabel: String? = null,
        val eventProperty: String? = null,
        val eventValue: Double? = null,
    )

    /**
     * Tracker identification plus the context and autotracking flags; every key is required.
     */
    @Serializable
    data class TrackerConfiguration(
        val appIdAndroid: String,
        val anonymousSuffix: String,
        val applicationContext: Boolean,
        val sessionContext: Boolean,
        val platformContext: Boolean,
        val geoLocationContext: Boolean,
        val screenContext: Boolean,
        val base64Encoding: Boolean,
        val lifecycleAutotracking: Boolean,
        val screenViewAutotracking: Boolean,
        val exceptionAutotracking: Boolean,
        val installAutotracking: Boolean,
    )

    /**
     * The section itself is optional, but when present both fields are required.
     */
    @Serializable
    data class FocalMeterConfiguration(
        val focalMeterEnabledAndroid: Boolean,
        val focalMeterEndpoint: String,
    )

    /**
     * No range check is done, so zero or negative minutes decode unchanged.
     */
    @Serializable
    data class SessionConfig(
        val foregroundTimeoutMinutes: Int,
        val backgroundTimeoutMinutes: Int,
    )

    /**
     * These are plain strings, and their format is not validated here.
     */
    @Serializable
    data class Schema(
        val userContext: String,
        val customData: String,
        val screenViewId: String,
        val trackingError: String,
        val jsonConsent: String,
        val pipedConsent: String,
    )
}
