/*
 * Builds request paths and query parameter maps for zone and template lookups and for zone
 * resolution, then passes each one to TmsClient.invoke along with the response class to decode.
 * Every method first switches to the injected IO coroutine context, so both map building and the
 * client call run there. Null optional arguments are left out of the map rather than sent empty.
 * Source, the model versions, appVersion, the device API level, sdkVersion and the two date
 * strings are added on every template and resolve request. The client's Result is returned
 * unchanged.
 */
package com.pellatix.temptationsdk.data.network

import android.os.Build
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogLevel
import com.pellatix.temptationsdk.data.TemplateModelVersion
import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.Source
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class TmsServiceImpl(
    private val tmsClient: TmsClient,
    private var IO: CoroutineContext,
) : TmsService {

    companion object {
        /**
         * Used only as the tag for the debug log in resolveAsync.
         */
        private const val TAG = "TmsServiceImpl"
    }

    /**
     * Lists all zone ids. No query parameters are sent, and apiKey goes straight to the client.
     */
    override suspend fun getAllZoneIdsAsync(apiKey: String): Result<IdsResponseRaw> {
        return withContext(IO) {
            tmsClient.invoke(
                apiKey = apiKey,
                path = "/rest/zones",
                params = null,
                resultType = IdsResponseRaw::class.java,
            )
        }
    }

    override suspend fun getTemplateByIdAsync(
        zoneId: String,
        apiKey: String,
        templateId: String,
        source: Source,
        appearance: String?,
        imageDensity: String?,
        appVersion: String,
        preferredTemplateType: PreferredTemplateType,
        screenWidth: Int?,
        screenHeight: Int?,
        sdkVersion: String,
        appActivationDate: String,
        appUpdateDate: String,
    ): Result<TemplatesResponseRaw> {
        // zoneId and templateId are placed into the path as given, with no escaping in this
        // method.
        val endpoint = "/rest/zones/$zoneId/templates/$templateId"

        return withContext(IO) {
            val params = mutableMapOf<String, String>().apply {
                // Each ?.let put adds its key only when the value is non-null, so a null
                // appearance means the parameter is absent, not blank.
                appearance?.let { put("appearance", it) }
                put("source", source.source)
                // Both model versions are sent as decimal strings produced by toString().
                put("modelVersion", TemplateModelVersion.modelVersion.toString())
                put("minModelVersion", TemplateModelVersion.minModelVersion.toString())
                imageDensity?.let { put("imageDensity", it) }
                put("appVersion", appVersion)
                put("preferredTemplateType", preferredTemplateType.apiValue)
                // Width and height are sent under android-prefixed keys and only when known, for
                // example 1080 becomes "1080".
                screenWidth?.let { put("androidScreenWidth", it.toString()) }
                screenHeight?.let { put("androidScreenHeight", it.toString()) }
                put("sdkVersion", sdkVersion)
                // The device API level is read at request time, so an API 34 device sends
                // appOSVersion=34.
                put("appOSVersion", Build.VERSION.SDK_INT.toString())
                put("appActivationDate", appActivationDate)
                put("appUpdateDate", appUpdateDate)
            }

            tmsClient.invoke(
                apiKey = apiKey,
                path = endpoint,
                params = params,
                resultType = TemplatesResponseRaw::class.java,
            )
        }
    }

    /**
     * Lists the template ids of one zone, with no query parameters.
     */
    override suspend fun getZoneTemplateIdsAsync(
        zoneId: String,
        apiKey: String
    ): Result<IdsResponseRaw> {
        return withContext(IO) {
            val path = "/rest/zones/$zoneId/templates"

            tmsClient.invoke(
                apiKey = apiKey,
                path = path,
                params = null,
                resultType = IdsResponseRaw::class.java,
            )
        }
    }

    override suspend fun resolveAsync(
        contentId: String?,
        contentType: String?,
        accessLevel: String?,
        source: Source,
        paid: Boolean?,
        appearance: String?,
        userId: String?,
        trackingId: String?,
        zoneId: String,
        apiKey: String,
        imageDensity: String?,
        appVersion: String,
        preferredTemplateType: PreferredTemplateType,
        screenWidth: Int?,
        screenHeight: Int?,
        freeParams: Map<String, String>,
        sdkVersion: String,
        appActivationDate: String,
        appUpdateDate: String,
    ): Result<TemplatesResponseRaw> {
        return withContext(IO) {
            val path = "/rest/zones/$zoneId/_resolve"
            val params = mutableMapOf<String, String>().apply {
                contentId?.let { put("contentId", it) }
                contentType?.let { put("contentType", it) }
                accessLevel?.let { put("accessLevel", it) }
                put("source", source.source)
                // paid is sent as "true" or "false", and is omitted when null.
                paid?.let { put("paid", it.toString()) }
                appearance?.let { put("appearance", it) }
                put("modelVersion", TemplateModelVersion.modelVersion.toString())
                put("minModelVersion", TemplateModelVersion.minModelVersion.toString())
                userId?.let { put("userId", it) }
                trackingId?.let { put("trackingId", it) }
                imageDensity?.let { put("imageDensity", it) }
                put("appVersion", appVersion)
                put("appOSVersion", Build.VERSION.SDK_INT.toString())
                put("preferredTemplateType", preferredTemplateType.apiValue)
                screenWidth?.let { put("androidScreenWidth", it.toString()) }
                screenHeight?.let { put("androidScreenHeight", it.toString()) }
                // Each free parameter key gets an fp_ prefix, so plan=pro is sent as fp_plan=pro.
                // None of the fixed keys start with fp_, so free parameters cannot overwrite them.
                freeParams.entries.forEach { put("fp_${it.key}", it.value) }
                put("sdkVersion", sdkVersion)
                put("appActivationDate", appActivationDate)
                put("appUpdateDate", appUpdateDate)
            }

            // Only log when a logger is set and some log output is enabled
            val logger = LogDog.logger
            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                // The whole map is logged through its toString at Debug level, just before the
                // request is sent.
                LogDog.log(logger, TAG, "resolveParams to be sent: $params", null, LogDogLevel.Debug)
            }

            // Any failure comes back as the client's Result rather than being thrown from here.
            tmsClient.invoke(
                apiKey = apiKey,
                path = path,
                params = params,
                resultType = TemplatesResponseRaw::class.java,
            )
        }
    }
}
