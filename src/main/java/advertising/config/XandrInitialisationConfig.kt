package advertising.config

import be.pellatix.advertising.banner.config.HeaderBiddingOutcome
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import ads.xandr.config.NativeTemplateConfig
import ads.xandr.config.NativeTemplateDefault
import ads.xandr.config.CriteoNativeTemplateConfig

/**
 * Data class that can be used to provide all the required Xandr configuration parameters
 * at initialisation
 *
 * @property memberId The Xandr member id.
 * @property enableTestMode Enables the Xandr test mode.
 * @property headerBidderTechnologies List of HeaderBidderTechnology that can be provided.
 * @property nativeTemplates Used to configure the native templates
 */
data class XandrInitialisationConfig(
    val memberId: Int? = null,
    val enableTestMode: Boolean = false,
    private val headerBidderTechnologies: List<HeaderBiddingOutcome> = emptyList(),
    val nativeTemplates: List<NativeTemplate> = emptyList(),
){
    /**
     * Maps all the [HeaderBiddingOutcome]s to its corresponding [NativeTemplateConfig]s
     */
    internal fun mapToConfigs(): List<NativeTemplateConfig> {
        // Yields one template config per outcome in list order; an empty list gives an empty
        // result. memberId, enableTestMode and nativeTemplates play no part here.
        return headerBidderTechnologies.map {
            // Each outcome becomes a NativeTemplateDefault; as an expression this when must cover
            // every HeaderBiddingOutcome.
            when (it) {
                is HeaderBiddingOutcome.EmptyHeaderBiddingOutcome -> NativeTemplateDefault()
                is HeaderBiddingOutcome.Criteo -> CriteoNativeTemplateConfig()
            }
        }
    }
}
