// Stand-in for io.piano.android.cxense.CxenseConfiguration of the Piano Cxense SDK (library not served):
// holds the credentials, dispatch period and consent settings the project sets.
package io.piano.android.cxense

import java.util.concurrent.TimeUnit

class CxenseConfiguration {
    val consentSettings: ConsentSettings = ConsentSettings()

    var credentialsProvider: CredentialsProvider? = null
        private set

    var dispatchPeriodMillis: Long = TimeUnit.SECONDS.toMillis(300)
        private set

    fun setCredentialsProvider(provider: CredentialsProvider) {
        credentialsProvider = provider
    }

    fun dispatchPeriod(period: Long, unit: TimeUnit) {
        dispatchPeriodMillis = unit.toMillis(period)
    }
}
