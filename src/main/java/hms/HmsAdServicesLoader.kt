package hms

import adservices.AdServicesInfos
import android.content.Context

/**
 * Huawei's ad services (the OAID of Huawei Mobile Services). The HMS ads identifier library is not
 * part of the app, so no Huawei advertising id is ever found.
 */
object HmsAdServicesLoader {
    @Suppress("UNUSED_PARAMETER")
    suspend fun load(context: Context): AdServicesInfos? = null
}
