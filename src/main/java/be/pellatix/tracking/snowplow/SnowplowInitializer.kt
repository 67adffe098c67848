/*
 * Builds a configured Snowplow tracker controller and wraps it in an EventTracker. createTracker
 * assembles network, tracker, session and optional focal meter configurations from
 * InitConfig2.Snowplow. Collector URLs pass through serverUrl, so a system property can redirect
 * them. The app id depends on consent: it is set from the current value at creation and reset by a
 * coroutine on every later consent emission, with the anonymous suffix added while consent is not
 * granted.
 */
package be.pellatix.tracking.snowplow

import android.content.Context
import be.pellatix.tracking.config.InitConfig2
import tracking3.TrackingContextProvider
import tracking3.TrackingResponseListener
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.FocalMeterConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.util.TimeMeasure
import consent.ConsentReader
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.info.AppSetIdProvider

class SnowplowInitializer(
    private val consentReader: ConsentReader,
    private val appSetIdProvider: AppSetIdProvider
) {

    companion object {
        private const val CONTENT_SERVER_URL = "content.server.url"

        /**
         * The given collector URL, or, when the system property `content.server.url` is set (the
         * local server standing in for the outside services), that server with the URL's path.
         */
        private fun serverUrl(url: String): String {
            val server = System.getProperty(CONTENT_SERVER_URL) ?: return url
            // A collector given without a scheme is a host name, as in NetworkConfiguration.
            return server.trimEnd('/') + java.net.URI(if ("://" in url) url else "https://$url").path
        }
    }

    /**
     * The anonymous suffix is appended only when consent is not granted; otherwise the base app id
     * is used as is.
     */
    private fun appIdFor(
        anonymous: Boolean,
        snowplowConfig: InitConfig2.Snowplow
    ) = snowplowConfig.trackerConfiguration.appIdAndroid +
            if (anonymous) snowplowConfig.trackerConfiguration.anonymousSuffix else ""

    /**
     * The app set id is hashed when it is available; only when it is null is the id supplied by
     * the focal meter hashed instead.
     */
    private fun resolveUserId(
        snowplowUserId: String
    ): String = sha256Hex(
        value = appSetIdProvider.appSetId ?: snowplowUserId,
        salt = "YOUR_SALT_HERE"
    )

    /**
     * The salt is appended after the value before hashing. Each of the 32 digest bytes becomes two
     * lowercase hex digits, so the result is always 64 characters long; for example, a byte of -1
     * prints as ff.
     */
    private fun sha256Hex(value: String, salt: String): String {
        val bytes = (value + salt).toByteArray(Charsets.UTF_8)
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        return digest.fold("") { acc, b -> acc + "%02x".format(b) }
    }

    fun createTracker(
        context: Context,
        snowplowConfig: InitConfig2.Snowplow,
        contextProvider: TrackingContextProvider?,
        responseListener: TrackingResponseListener?
    ): EventTracker {
        val emitterConfig = NetworkConfiguration(
            serverUrl(snowplowConfig.endpoint),
            HttpMethod.POST,
        )
        val tc = snowplowConfig.trackerConfiguration
        // The initial app id reads consent once here, and a current value of false selects the
        // anonymous app id.
        val trackingConfig = TrackerConfiguration(
            appIdFor(!consentReader.consentFlow().value, snowplowConfig)
        ).base64encoding(
            tc.base64Encoding
        ).sessionContext(
            tc.sessionContext
        ).platformContext(
            tc.platformContext
        ).lifecycleAutotracking(
            tc.lifeCycleAutotracking
        ).screenViewAutotracking(
            tc.screenViewAutotracking
        ).screenContext(
            tc.screenContext
        ).applicationContext(
            tc.applicationContext
        ).exceptionAutotracking(
            tc.exceptionAutotracking
        ).installAutotracking(
            tc.installAutotracking
        ).userAnonymisation(
            false
        )
        // Both timeouts are whole minutes taken from the config and widened to Long for
        // TimeMeasure.
        val sessionConfig = SessionConfiguration(
            TimeMeasure(
                snowplowConfig.sessionConfig.foregroundTimeoutMinutes.toLong(),
                TimeUnit.MINUTES
            ),
            TimeMeasure(
                snowplowConfig.sessionConfig.backgroundTimeoutMinutes.toLong(),
                TimeUnit.MINUTES
            )
        )
        // The focal meter is configured only when its config exists and is enabled for Android.
        // Otherwise it is null, and listOfNotNull leaves it out of the configurations passed
        // below.
        val focalMeterConfig = snowplowConfig.focalMeterConfiguration?.takeIf {
            it.focalMeterEnabledAndroid
        }?.let { fmc ->
            FocalMeterConfiguration(serverUrl(fmc.focalMeterEndpoint)) { uid -> resolveUserId(uid) }
        }

        val controller = Snowplow.createTracker(
            context,
            snowplowConfig.namespace,
            emitterConfig,
            *listOfNotNull<Configuration>(trackingConfig, sessionConfig, focalMeterConfig).toTypedArray()
        )

        // Collecting keeps the app id in step with consent after creation. Each emission
        // recomputes the app id, so granting consent drops the suffix and withdrawing it adds the
        // suffix back.
        GlobalScope.launch {
            consentReader.consentFlow().collect { granted ->
                controller.setAppId(appIdFor(!granted, snowplowConfig))
            }
        }

        // The returned tracker uses the default context converter and consent builder, and shares
        // this initializer's consent reader.
        return EventTracker(
            tracker = controller,
            snowplowConfig = snowplowConfig,
            consentReader = consentReader,
            contextProvider = contextProvider,
            responseListener = responseListener,
        )
    }
}
