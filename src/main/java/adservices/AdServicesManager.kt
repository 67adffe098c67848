/*
 * Loads the device's advertising ID and opt-out flag once and keeps them in singleton state.
 * prepareAdvertisingIds hands the application context to AdServicesInfosLoader. The loader uses
 * the GmsProviderChecker path when it reports availability and otherwise uses HmsAdServicesLoader.
 * Errors are logged and give null. Callers read advertisingId and optout only after
 * prepareAdvertisingIds has returned.
 */
package adservices

import android.content.Context
import gms.GmsProviderChecker
import hms.HmsAdServicesLoader
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.sumologger.SumoLogger

object AdServicesManager {

    private var providerName: String? = null

    var advertisingId: String? = null
        private set

    var optout: Boolean = false
        private set

    suspend fun prepareAdvertisingIds(context: Context) {
        // A non-null advertisingId marks a finished load, so later calls return at once; a load
        // that gave null leaves it null, and the next call tries again.
        if (advertisingId != null) return

        val applicationContext = context.applicationContext

        val adServicesInfos = AdServicesInfosLoader.load(applicationContext)

        // On null the fields keep their previous values, at first a null ID and optout false.
        if (adServicesInfos != null) {
            providerName = adServicesInfos.providerName
            advertisingId = adServicesInfos.advertisingId
            optout = adServicesInfos.optout
        }
    }

    object AdServicesInfosLoader {
        suspend fun load(context: Context): AdServicesInfos? {
            return try {
                if (GmsProviderChecker.isAvailable(context)) {
                    loadAdServicesInfosFromGoogleFallbackHuawei(context)
                } else {
                    HmsAdServicesLoader.load(context)
                }
            } catch (throwable: Throwable) {
                // The GMS-then-HMS chain is retried here outside the try, so an exception from
                // this second attempt is not caught by this block.
                if (throwable is NoClassDefFoundError) {
                    loadAdServicesInfosFromGoogleFallbackHuawei(context)
                } else {
                    TeadsLog.e(
                        "AdServicesInfosLoader",
                        "Exception while getting AdvertisingId",
                        throwable,
                    )
                    SumoLogger.getLatestInstance()?.e(
                        "AdServicesInfosLoader.load",
                        "Exception while getting AdvertisingId",
                        throwable,
                    )

                    null
                }
            }
        }

        /**
         * The result is null only when GmsProviderChecker.load and then HmsAdServicesLoader.load
         * both return null.
         */
        private suspend fun loadAdServicesInfosFromGoogleFallbackHuawei(context: Context): AdServicesInfos? {
            return GmsProviderChecker.load(context)
                ?: HmsAdServicesLoader.load(context)
        }
    }
}
