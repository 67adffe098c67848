package nl.garnolin.mcdpg.amalia

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Crashlytics kept on this machine for the media SDK tests: the app's CrashlyticsProvider (the monitoring module's
 * crash reporter) gets an instance whose keys, logs and exceptions are kept in memory. The build's resources carry
 * no Crashlytics build id, so the real component does not start under Robolectric, and it would report to Google.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowLocalCrashlytics {
    @Implementation fun log(message: String) { logs += message }
    @Implementation fun recordException(throwable: Throwable) { exceptions += throwable }
    @Implementation fun setCustomKey(key: String, value: String) { keys[key] = value }

    companion object {
        val logs = mutableListOf<String>()
        val exceptions = mutableListOf<Throwable>()
        val keys = mutableMapOf<String, String>()
        private var crashlytics: FirebaseCrashlytics? = null

        @JvmStatic @Implementation fun getInstance(): FirebaseCrashlytics = crashlytics
            ?: ReflectionHelpers.callConstructor(
                FirebaseCrashlytics::class.java, ClassParameter.from(CrashlyticsCore::class.java, null),
            ).also { crashlytics = it }
    }
}
