package ads.config.model

/**
 * Native ad options of a slot: how the call to action is cleaned and filled in, which renderer
 * the ad server uses, and the template drawn when the response names none that is known.
 */
data class NativeAdConfig2(
    val callToActionCharacterFilter: String? = null,
    val callToActionDefaultText: String? = null,
    val rendererId: Int? = null,
    val fallbackTemplate: String? = null,
)
