package events

import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.config.InitConfig2
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/**
 * Builds the consent entity added to every Snowplow event. With the "piped" consent structure
 * the flags go as one "name:0|name:1|..." string under the piped schema, else as a JSON object of
 * booleans under the JSON schema. Before any consent is given the entity carries no data.
 */
object ConsentEventBuilder {

    private const val PIPED_STRUCTURE = "piped"

    fun build(consent: TrackingConsent?, config: InitConfig2.Snowplow): SelfDescribingJson {
        val flags = consent?.let(::flags).orEmpty()
        return if (config.consentStructure.equals(PIPED_STRUCTURE, ignoreCase = true)) {
            val data = if (flags.isEmpty()) emptyMap()
            else mapOf("consent" to flags.joinToString("|") { (name, allowed) -> "$name:${if (allowed) 1 else 0}" })
            SelfDescribingJson(config.schema.pipedConsent, data)
        } else {
            SelfDescribingJson(config.schema.jsonConsent, flags.toMap())
        }
    }

    private fun flags(consent: TrackingConsent): List<Pair<String, Boolean>> = with(consent) {
        listOf(
            "storeAndOrAccessInfoAllowed" to storeAndOrAccessInfoAllowed,
            "selectBasicAdsAllowed" to selectBasicAdsAllowed,
            "createPersonalisedAdsProfileAllowed" to createPersonalisedAdsProfileAllowed,
            "selectPersonalisedAdsAllowed" to selectPersonalisedAdsAllowed,
            "createPersonalisedContentProfile" to createPersonalisedContentProfile,
            "selectPersonalisedContent" to selectPersonalisedContent,
            "measureAdPerformanceAllowed" to measureAdPerformanceAllowed,
            "applyMarketResearchAllowed" to applyMarketResearchAllowed,
            "developAndImproveProductsAllowed" to developAndImproveProductsAllowed,
            "contentRecommendation" to contentRecommendation,
            "socialMediaCookies" to socialMediaCookies,
            "analytics" to analytics,
            "deviceLocation" to deviceLocation,
            "functional" to functional,
            "marketing" to marketing,
            "nonPersonalisedAds" to nonPersonalisedAds,
            "personalisation" to personalisation,
            "targetedAdvertising" to targetedAdvertising,
        )
    }
}
