/*
 * Stores ad settings in the key-value cache together with the time they were saved, and reads them
 * back from JSON. getSettings returns nothing for entries older than seven days, while
 * uncheckedSettings keeps whatever was readable at construction regardless of its age. A read that
 * throws is logged and clears the stored JSON, so later reads find no entry instead of failing
 * again.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings

import nl.garnolin.mcdpg.amalia.model.AdSettings
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import java.lang.System.currentTimeMillis

internal class AdSettingsCache(private val cache: AmaliaCache) {

    private companion object {
        const val CACHE_KEY = "MCDPG_AD_SETTINGS"
        const val CACHE_TTL_IN_DAYS = 7
    }

    // Read once at construction, without checking the TTL
    val uncheckedSettings: AdSettings? = getCacheData()?.value

    private fun getCacheData(): AdSettingsCacheData? {
        return try {
            val json = cache.getString(CACHE_KEY + "_json", "")

            // An empty value and the literal text null both count as no stored entry.
            if (json.isNullOrEmpty() || json == "null") null
            else cache.gson.fromJson(json, AdSettingsCacheData::class.java) as AdSettingsCacheData
        } catch (e: Exception) {
            cache.log("Exception: $e")
            cache.setString(CACHE_KEY + "_json", "")
            null
        }
    }

    private fun isTtlExpired(cacheData: AdSettingsCacheData): Boolean {
        return isMoreThanDaysCount(
            CACHE_TTL_IN_DAYS,
            cacheData.cacheTimestamp,
            currentTimeMillis()
        )
    }

    fun getSettings(): AdSettings? {
        val cacheData = getCacheData()
        // Example: an entry stored at day 0 and read at day 7 plus one millisecond gives null, but
        // one read exactly at day 7 still returns its value.
        return if (cacheData != null && isTtlExpired(cacheData)) {
            null
        } else {
            cacheData?.value
        }
    }

    private fun setCacheData(cacheData: AdSettingsCacheData?) {
        cache.setObject(CACHE_KEY, cacheData)
    }

    fun setSettings(adSettings: AdSettings?) {
        val data = if (adSettings == null) null
        else AdSettingsCacheData(
            adSettings,
            currentTimeMillis()
        )

        setCacheData(data)
    }

    private data class AdSettingsCacheData(
        val value: AdSettings,
        val cacheTimestamp: Long
    )
}
