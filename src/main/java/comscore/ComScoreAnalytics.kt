/*
 * Configures and starts the comScore Analytics SDK and can derive a shortened md5 of the device
 * advertising id to attach as a label. Callers await fetchNbIdfa, then pass its result to
 * startAnalytics or call startWithoutIdfa. Both start paths register the publisher client,
 * optionally redirect endpoints, and set labels before Analytics.start.
 */
package comscore

import android.content.Context
import app.extensions.md5
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ComScoreAnalytics(private val context: Context) {

    open fun startAnalytics(nbIdfa: String?) {
        val config = PublisherConfiguration.Builder()
            .publisherId("COMSCORE_PUBLISHER_ID")
            .secureTransmission(true)
            .httpRedirectCaching(false)
            .build()

        Analytics.getConfiguration().addClient(config)
        // The local server stands in for comScore's collectors when `content.server.url` is set.
        System.getProperty("content.server.url")?.trimEnd('/')?.let { server ->
            Analytics.getConfiguration().setLiveEndpointUrl("$server/p2")
            Analytics.getConfiguration().setOfflineFlushEndpointUrl("$server/offline")
        }

        Analytics.getConfiguration().setPersistentLabel("ns_site", "total")

        if (nbIdfa != null) {
            Analytics.getConfiguration().setPersistentLabel("nb_idfa", nbIdfa)
        }

        Analytics.start(context)
    }

    /**
     * Runs on the IO dispatcher because getAdvertisingIdInfo blocks, and any exception it throws
     * reaches the caller.
     */
    open suspend fun fetchNbIdfa(): String? = withContext(Dispatchers.IO) {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        return@withContext adInfo.id?.md5()?.substring(0, 16)
    }

    open fun startWithoutIdfa() = startAnalytics(null)
}
