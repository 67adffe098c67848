/*
 * Wires up the in-house data profile from a config by creating a cache, a consent manager and the
 * profile API, then returning them as managers in an InitializationResult. One
 * InHouseDataConsentManager serves as the consent manager returned and as the consent reader
 * inside both the profile API and the id manager, so a consent set through it affects each of
 * them.
 */
package be.pellatix.advertising.inhousedata

import android.content.Context
import be.pellatix.advertising.inhousedata.model.InHouseDataEnvironment
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig

internal class InHouseDataUserProfileInitializer(
    private val profileAPIFactory: InHouseDataProfileAPI.Companion.Factory = InHouseDataProfileAPI.Companion.Factory()
) : UserProfileInitializer<UserProfileConfig.InHouseData> {

    override fun init(
        applicationContext: Context,
        config: UserProfileConfig.InHouseData
    ): InitializationResult {
        val environment = InHouseDataEnvironment.from(config.environment)
        val apiKey = config.apiKey
        val cacheManager = CacheManager(applicationContext)
        val consentManager = InHouseDataConsentManager()
        val profileAPI = profileAPIFactory.create(
            environment,
            apiKey,
            cacheManager,
            InHouseRotatingIdManager(config),
            consentManager
        )
        // Registering the API as a listener makes withdrawn consent clear the cached ids.
        consentManager.addListener(profileAPI)
        return InitializationResult(
            consentManager,
            InHouseDataUserSegmentsManager(),
            InHouseDataEventsManager(),
            InHouseDataIdManager(
                profileAPI,
                consentManager
            ),
        )
    }
}
