/*
 * Holds an immutable copy of the Snowplow tracking setup, built from an InitConfig.Snowplow
 * instance by the secondary constructor. That constructor reads each nested group of the source
 * and rebuilds it as the matching nested data class here, field by field, so code holding an
 * InitConfig2.Snowplow needs no reference back to the source type. Nullable values pass through
 * unchanged, and the focal meter group is the one nested group that may be absent as a whole.
 */
package be.pellatix.tracking.config

/**
 * initial tracking configuration.
 */
sealed class InitConfig2 {

    /**
     * snowplow config, built from [InitConfig.Snowplow]
     */
    data class Snowplow(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration?,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String
    ) : InitConfig2() {

        /**
         * Default page and event values; label, property and numeric value may be null and are
         * copied as given, so a null in the source stays null here.
         */
        data class DefaultValues(
            val pageUrl: String,
            val pageTitle: String,
            val eventCategory: String,
            val eventAction: String,
            val eventLabel: String?,
            val eventProperty: String?,
            val eventValue: Double?
        )

        /**
         * Flags copied one to one from the source tracker configuration; the source field is
         * spelled lifecycleAutotracking while this one is lifeCycleAutotracking, so renaming
         * either side means updating that mapping line in the constructor.
         */
        data class TrackerConfiguration(
            val appIdAndroid: String,
            val anonymousSuffix: String,
            val applicationContext: Boolean,
            val sessionContext: Boolean,
            val platformContext: Boolean,
            val geoLocationContext: Boolean,
            val screenContext: Boolean,
            val base64Encoding: Boolean,
            val lifeCycleAutotracking: Boolean,
            val screenViewAutotracking: Boolean,
            val exceptionAutotracking: Boolean,
            val installAutotracking: Boolean
        )

        /**
         * Nullable as a whole on Snowplow: when the source has no focal meter group, this stays
         * null rather than becoming an instance with the flag set to false.
         */
        data class FocalMeterConfiguration(
            val focalMeterEnabledAndroid: Boolean,
            val focalMeterEndpoint: String
        )

        /**
         * Timeouts in minutes, copied as plain integers with no range check, so zero or negative
         * values reach callers unchanged.
         */
        data class SessionConfig(
            val foregroundTimeoutMinutes: Int,
            val backgroundTimeoutMinutes: Int
        )

        /**
         * Schema identifiers kept as plain strings; the two consent schemas live here while
         * consentStructure is copied separately as a top-level string on Snowplow.
         */
        data class Schema(
            val userContext: String,
            val customData: String,
            val screenViewId: String,
            val trackingError: String,
            val jsonConsent: String,
            val pipedConsent: String
        )

        /**
         * Maps every nested group by name; a new required field on these data classes will not
         * compile until it is mapped here, while a new field on the source is silently dropped.
         */
        constructor(snowplowInitConfig: InitConfig.Snowplow) : this(
            namespace = snowplowInitConfig.namespace,
            endpoint = snowplowInitConfig.endpoint,
            defaultValues = DefaultValues(
                pageUrl = snowplowInitConfig.defaultValues.pageUrl,
                pageTitle = snowplowInitConfig.defaultValues.pageTitle,
                eventCategory = snowplowInitConfig.defaultValues.eventCategory,
                eventAction = snowplowInitConfig.defaultValues.eventAction,
                eventLabel = snowplowInitConfig.defaultValues.eventLabel,
                eventProperty = snowplowInitConfig.defaultValues.eventProperty,
                eventValue = snowplowInitConfig.defaultValues.eventValue
            ),
            trackerConfiguration = TrackerConfiguration(
                appIdAndroid = snowplowInitConfig.trackerConfiguration.appIdAndroid,
                anonymousSuffix = snowplowInitConfig.trackerConfiguration.anonymousSuffix,
                applicationContext = snowplowInitConfig.trackerConfiguration.applicationContext,
                sessionContext = snowplowInitConfig.trackerConfiguration.sessionContext,
                platformContext = snowplowInitConfig.trackerConfiguration.platformContext,
                geoLocationContext = snowplowInitConfig.trackerConfiguration.geoLocationContext,
                screenContext = snowplowInitConfig.trackerConfiguration.screenContext,
                base64Encoding = snowplowInitConfig.trackerConfiguration.base64Encoding,
                lifeCycleAutotracking = snowplowInitConfig.trackerConfiguration.lifecycleAutotracking,
                screenViewAutotracking = snowplowInitConfig.trackerConfiguration.screenViewAutotracking,
                exceptionAutotracking = snowplowInitConfig.trackerConfiguration.exceptionAutotracking,
                installAutotracking = snowplowInitConfig.trackerConfiguration.installAutotracking
            ),
            focalMeterConfiguration = snowplowInitConfig.focalMeterConfiguration?.let {
                // Runs only when the source group is non-null; otherwise the safe call yields null
                // and focalMeterConfiguration stays null.
                FocalMeterConfiguration(
                    focalMeterEnabledAndroid = it.focalMeterEnabledAndroid,
                    focalMeterEndpoint = it.focalMeterEndpoint
                )
            },
            sessionConfig = SessionConfig(
                foregroundTimeoutMinutes = snowplowInitConfig.sessionConfig.foregroundTimeoutMinutes,
                backgroundTimeoutMinutes = snowplowInitConfig.sessionConfig.backgroundTimeoutMinutes
            ),
            schema = Schema(
                userContext = snowplowInitConfig.schema.userContext,
                customData = snowplowInitConfig.schema.customData,
                screenViewId = snowplowInitConfig.schema.screenViewId,
                trackingError = snowplowInitConfig.schema.trackingError,
                jsonConsent = snowplowInitConfig.schema.jsonConsent,
                pipedConsent = snowplowInitConfig.schema.pipedConsent
            ),
            consentStructure = snowplowInitConfig.consentStructure
        )
    }
}
