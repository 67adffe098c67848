/*
 * Declares the suspend calls for listing zone IDs, listing a zone's template IDs, fetching a
 * template by ID and resolving a template. Each call returns a Result that wraps a raw response
 * model.
 */
package com.pellatix.temptationsdk.data.network

import com.pellatix.temptationsdk.data.model.IdsResponseRaw
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.Source
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw

internal interface TmsService {

    /**
     * Takes only the API key, while every other call also needs a zone ID.
     */
    suspend fun getAllZoneIdsAsync(
        apiKey: String
    ): Result<IdsResponseRaw>

    suspend fun getZoneTemplateIdsAsync(
        zoneId: String,
        apiKey: String
    ): Result<IdsResponseRaw>

    /**
     * Nullable parameters such as appearance, imageDensity and the screen sizes are optional.
     * appVersion, sdkVersion and the two date strings are required.
     */
    suspend fun getTemplateByIdAsync(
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
        appUpdateDate: String
    ): Result<TemplatesResponseRaw>

    /**
     * The nullable content, paid, user and tracking fields are optional. freeParams is a non-null
     * map, which may be empty.
     */
    suspend fun resolveAsync(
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
        appUpdateDate: String
    ): Result<TemplatesResponseRaw>

}
