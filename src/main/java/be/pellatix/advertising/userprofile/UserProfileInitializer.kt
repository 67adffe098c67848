/*
 * Builds the SDK's combined managers from a list of provider configurations. Each config is sent
 * by its type to the matching provider initializer. The per-provider consent, segment, event and
 * id managers from the results are then gathered into composite managers, in config order. By
 * default, the ConsentManager is built around the same UserSegmentsManager instance that this
 * class keeps. init returns one InitializationResult holding the composites.
 */
package be.pellatix.advertising.userprofile

import android.content.Context

import be.pellatix.advertising.cxense.CxenseUserProfileInitializer
import be.pellatix.advertising.inhousedata.InHouseDataUserProfileInitializer
import be.pellatix.advertising.userprofile.base.UserProfileInitializer as BaseUserProfileInitializer
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent

class UserProfileInitializer(
    private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    private val userSegmentsManager: UserSegmentsManager = UserSegmentsManager(),
    private val consentManager: ConsentManager = ConsentManager(userSegmentsManager),
    private val cxenseUserProfileInitializer: BaseUserProfileInitializer<UserProfileConfig.Cxense> = CxenseUserProfileInitializer(),
    private val inHouseDataUserProfileInitializer: BaseUserProfileInitializer<UserProfileConfig.InHouseData> = InHouseDataUserProfileInitializer(),
) : BaseUserProfileInitializer<List<UserProfileConfig>> {

    @Throws
    override fun init(applicationContext: Context, config: List<UserProfileConfig>): InitializationResult {

        // If any provider initializer throws, the exception leaves init before the shared managers
        // below are updated.
        val results = config
            .map { singleConfig ->
                when (singleConfig) {
                    is UserProfileConfig.Cxense -> cxenseUserProfileInitializer.init(applicationContext, singleConfig)
                    is UserProfileConfig.InHouseData -> inHouseDataUserProfileInitializer.init(applicationContext, singleConfig)
                }
            }

        // These shared managers are changed in place, so a second init call replaces the lists set
        // by the first one.
        consentManager.consentManagers = results.map { result -> result.consentManager }
        userSegmentsManager.setUserSegmentsManagers(results.map { result -> result.userSegmentsManager })

        val eventsManager = EventsManager(results.map { result -> result.eventsManager })
        // The composite ConsentManager is passed as the IdManager's consent reader.
        val idManager = IdManager(onEvent, results.map { result -> result.idManager }, consentManager)

        return InitializationResult(
            consentManager = consentManager,
            userSegmentsManager = userSegmentsManager,
            eventsManager = eventsManager,
            idManager = idManager,
        )
    }
}
