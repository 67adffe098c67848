/*
 * Forwards SDK log lines, exceptions and custom keys to Crashlytics through an instance fetched
 * from the monitoring module's provider lambda. Each Crashlytics call runs only when that fetch
 * returns non-null. Otherwise the call is silently dropped. setup writes every registry key with
 * its default value. Log messages and key names get a "[tag] " prefix, and null messages or values
 * become "[null]".
 */
package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class AmaliaCrashlytics internal constructor(
    private val registry: AmaliaCrashlyticsCustomKeyRegistry,
    private val module: AmaliaMonitoringModule
) {

    companion object {

        private const val TAG = "Amalia SDK"
        private const val NULL_VALUE = "[null]"

    }

    /**
     * Calls the module's lambda on every read instead of caching the result, so each operation
     * uses whatever instance the lambda returns at that moment.
     */
    private val crashlytics: FirebaseCrashlytics?
        get() = module.crashlytics()

    private fun withCrashlytics(block: (FirebaseCrashlytics) -> Unit) {
        crashlytics?.let(block)
    }

    fun log(msg: String?, tag: String = TAG) {
        withCrashlytics { crashlytics ->
            val message = buildString {
                append("[")
                append(tag)
                append("] ")
                append(msg ?: NULL_VALUE)
            }
            crashlytics.log(message)
        }
    }

    /**
     * The platform log below runs even when Crashlytics is unavailable, and records whether an
     * instance was present.
     */
    fun recordException(throwable: Throwable) {
        withCrashlytics { crashlytics ->
            crashlytics.recordException(throwable)
        }

        // Calls the package-level log function, since this class's log takes no throwable.
        nl.garnolin.mcdpg.amalia.util.platform.logging.log(
            tag = "AmaliaCrashlytics",
            message = "Recorded exception in crashlytics. Instance available: ${crashlytics != null}",
            throwable = throwable,
        )
    }

    fun setup() {
        // Setting these defaults gives each key a value before any later setCustomKey call
        // replaces it.
        registry.allKeys.forEach { key ->
            setDefaultKey(key)
        }
    }

    private fun <T> setDefaultKey(key: AmaliaCrashlyticsKey<T>) {
        setCustomKey(key, key.defaultValueProducer(AmaliaKoinContext.getInstance()))
    }

    internal fun <T> setCustomKey(key: AmaliaCrashlyticsKey<T>, value: T?, tag: String = TAG) {
        withCrashlytics { crashlytics ->
            val keyName = buildString {
                append("[")
                append(tag)
                append("] ")
                // With the default tag, the Version key is named "[Amalia SDK] Version".
                append(key::class.java.simpleName)
            }

            crashlytics.setCustomKey(keyName, value?.toString() ?: NULL_VALUE)
        }
    }

}
