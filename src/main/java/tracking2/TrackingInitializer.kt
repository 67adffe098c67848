package tracking2

import android.content.Context
import app.dynamicconfig.DynamicConfigUtils
import app.privacy.ConsentManager2
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.config.InitConfigHandler
import tracking.init.Environment
import tracking.init.Platform

/**
 * Starts the in-house tracking SDK (init config fetch, Snowplow tracker) and passes the privacy
 * consent on to it whenever the consent changes.
 */
class TrackingInitializer private constructor(context: Context) {

    private val initConfigHandler = InitConfigHandler(
        context = context,
        platform = Platform("brabantsdagblad"),
        environment = Environment.PRODUCTION,
        apiKey = DynamicConfigUtils.getString(arrayOf("TRACKING_SDK_API_KEY"), ""),
        initialisationOptions = emptyList(),
    )

    fun updateConsent() {
        val purposes = ConsentManager2.getPurposeConsents()
        fun purpose(name: String) = purposes[name] == true
        initConfigHandler.trackingSdk.setConsent(
            TrackingConsent(
                storeAndOrAccessInfoAllowed = purpose("storeAndOrAccessInfoAllowed"),
                selectBasicAdsAllowed = purpose("selectBasicAdsAllowed"),
                createPersonalisedAdsProfileAllowed = purpose("createPersonalizedAdsProfileAllowed"),
                selectPersonalisedAdsAllowed = purpose("selectPersonalisedAdsAllowed"),
                createPersonalisedContentProfile = ConsentManager2.isContentRecommendationAllowed(),
                selectPersonalisedContent = ConsentManager2.isContentRecommendationAllowed(),
                measureAdPerformanceAllowed = purpose("measureAdPerformanceAllowed"),
                applyMarketResearchAllowed = purpose("applyMarketResearchAllowed"),
                developAndImproveProductsAllowed = purpose("developAndImproveProductsAllowed"),
                contentRecommendation = ConsentManager2.isContentRecommendationAllowed(),
                socialMediaCookies = ConsentManager2.isSocialMediaAllowed(),
                analytics = ConsentManager2.hasConsentString(),
                deviceLocation = ConsentManager2.isSpecialFeaturesOptedIn(),
                functional = ConsentManager2.hasConsentString(),
                marketing = ConsentManager2.hasAnalyticsConsent(),
                nonPersonalisedAds = purpose("selectBasicAdsAllowed"),
                personalisation = ConsentManager2.isContentRecommendationAllowed(),
                targetedAdvertising = ConsentManager2.hasFullConsent(),
            )
        )
    }

    companion object {
        lateinit var instance: TrackingInitializer
            private set

        fun initialize(context: Context) {
            instance = TrackingInitializer(context)
        }
    }
}
