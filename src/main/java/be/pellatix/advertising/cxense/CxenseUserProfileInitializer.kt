package be.pellatix.advertising.cxense

import android.content.Context

import be.pellatix.advertising.cxense.eventhandlers.CxenseConsentManager
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig

import java.util.concurrent.TimeUnit

/**
 * Implements the Initialization of the Cxense UserProfile.
 *
 * @param cxenseSdkFactory instance of the Cxense SDK configuration factory
 * @param isDebuggable indicates the application is running debug mode
 */
class CxenseUserProfileInitializer(
    private val cxenseSdkFactory: CxenseSdkFactory = CxenseSdkFactory,
    private val isDebuggable: Boolean = false
) : UserProfileInitializer<UserProfileConfig.Cxense> {

    /**
     * Creates and configures the Cxense SDK and the managers built on it.
     */
    override fun init(
        applicationContext: Context,
        config: UserProfileConfig.Cxense
    ): InitializationResult {
        val cxenseSdk = cxenseSdkFactory.create()
        // Credentials are set before any manager is built, so every manager uses an SDK that
        // already has them.
        cxenseSdk.configuration.setCredentialsProvider(
            CxenseCredentialProvider(
                cxUser = config.username,
                cxApiKey = config.apiKey
            )
        )
        // Debug builds dispatch queued events every 10 seconds so they reach Cxense quickly.
        if (isDebuggable) {
            // debugging
            cxenseSdk.configuration.dispatchPeriod(10L, TimeUnit.SECONDS)
        }

        // This one consent manager is the ConsentReader for the id, segments and events managers.
        val consentManager = CxenseConsentManager()
        val idManager = CxenseIdManager(cxenseSdk, consentManager)
        // Registering the id manager keeps the SDK consent flags in step with each consent change.
        consentManager.addListener(idManager)

        return InitializationResult(
            consentManager,
            CxenseUserSegmentsManager(
                cxenseSdk,
                consentManager,
                config.persistedQueryIds,
                config.siteGroupIds
            ),
            CxenseEventsManager(cxenseSdk, consentManager),
            idManager
        )
    }
}
