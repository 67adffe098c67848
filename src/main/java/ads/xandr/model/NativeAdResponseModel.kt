/*
 * Builds an ad display model from an AppNexus NativeAdResponse. Factory.create copies the
 * response's text and URLs, works out the click URL and call-to-action, and pulls the "ELEMENT"
 * JSON object, then calls the constructor. The init block reads numbered slots 1 to 10 from that
 * JSON object and keeps only slots with an image or body as subItems. resolveCallToAction is used
 * for both the top-level and the per-slot call-to-action: empty text falls back to the configured
 * default, then configured pattern matches become spaces.
 */
package ads.xandr.model

import ads.config.model.NativeAdConfig2
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.utils.JsonUtil
import org.json.JSONObject

data class NativeAdResponseModel(
    private val nativeAdConfig: NativeAdConfig2,
    val nativeAdResponse: NativeAdResponse?,
    val title: String,
    val description: String,
    val additionalDescription: String,
    val imageUrl: String?,
    @Suppress("Unused")
    val vastTag: String,
    val iconUrl: String?,
    val sponsoredBy: String?,
    val privacyLink: String?,
    val clickUrl: String,
    val callToAction: String,
    val template: String?,
    val auctionId: String,
    private val nativeElement: JSONObject?,
) {
    val subItems: List<SubItem>

    init {
        // Slot n reads "imagen".url, "bodyn", "ctatextn" and "displayurln". For a missing key,
        // optString gives "", and a null nativeElement gives null, so missing slots end up without
        // content. For example, if only image1 and body4 exist, subItems has two entries, in slot
        // order.
        val slotItems =
            (1..10).map {
                val image = nativeElement?.optJSONObject("image$it")?.optString("url")
                val body = nativeElement?.optString("body$it")
                val callToAction =
                    resolveCallToAction(nativeElement?.optString("ctatext$it"), nativeAdConfig)
                val displayUrl = nativeElement?.optString("displayurl$it")

                SubItem(image, body, callToAction, displayUrl)
            }

        val builder = ArrayList<SubItem>()
        for (subItem in slotItems) {
            if (subItem.hasContent) {
                builder.add(subItem)
            }
        }
        subItems = builder
    }

    companion object {
        /**
         * Null or empty input becomes callToActionDefaultText, or "" if that is unset. The filter
         * runs after the fallback, so default text is filtered too. For example, with pattern "!"
         * the text "Buy now!" becomes "Buy now ".
         */
        fun resolveCallToAction(
            callToAction: String?,
            nativeAdConfig: NativeAdConfig2,
        ): String {
            val templateFormatter =
                nativeAdConfig.callToActionCharacterFilter?.let {
                    Regex(it)
                }
            val fallbackText = nativeAdConfig.callToActionDefaultText

            var callToAction = callToAction ?: ""
            if (callToAction.isEmpty()) {
                callToAction = fallbackText ?: ""
            }

            if (templateFormatter != null) {
                // Replace every match of the configured pattern with a space
                callToAction = templateFormatter.replace(callToAction, " ")
            }

            return callToAction
        }
    }

    object Factory {
        fun create(
            nativeAdResponse: NativeAdResponse,
            nativeAdConfig: NativeAdConfig2,
        ): NativeAdResponseModel {
            val title = nativeAdResponse.title.orEmpty()
            val description = nativeAdResponse.description.orEmpty()
            val additionalDescription = nativeAdResponse.additionalDescription.orEmpty()
            val imageUrl = nativeAdResponse.imageUrl
            val vastTag = nativeAdResponse.vastXml.orEmpty()
            val iconUrl = nativeAdResponse.iconUrl
            val sponsoredBy = nativeAdResponse.sponsoredBy
            val privacyLink = nativeAdResponse.privacyLink
            val clickUrl = extractLinkUrl(nativeAdResponse)
            val callToAction =
                resolveCallToAction(nativeAdResponse.callToAction, nativeAdConfig)
            // template holds the ELEMENT's "address" value. It is "" when ELEMENT has no address,
            // and null only when ELEMENT is absent or not a JSONObject.
            val template = nativeAdResponse.nativeElements["ELEMENT"] as? JSONObject?
            val templateAddress = template?.optString("address")
            // A missing auction id is stored as the four-letter text "null", not as a null value.
            val auctionId = nativeAdResponse.adResponseInfo.auctionId ?: "null"
            val nativeElement: JSONObject? = nativeAdResponse.nativeElements["ELEMENT"] as? JSONObject

            return NativeAdResponseModel(
                nativeAdConfig,
                nativeAdResponse,
                title,
                description,
                additionalDescription,
                imageUrl,
                vastTag,
                iconUrl,
                sponsoredBy,
                privacyLink,
                clickUrl,
                callToAction,
                templateAddress,
                auctionId,
                nativeElement,
            )
        }

        /**
         * The URL is read only for APPNEXUS responses whose ELEMENT is a JSONObject, from its
         * "link" object's "url". Every other case, including a missing link, gives "".
         */
        private fun extractLinkUrl(response: NativeAdResponse): String {
            if (response.networkIdentifier == NativeAdResponse.Network.APPNEXUS) {
                val element = response.nativeElements["ELEMENT"]
                if (element is JSONObject) {
                    val link =
                        JsonUtil.getJSONObject(response.nativeElements["ELEMENT"] as JSONObject, "link")
                    return link?.optString("url").orEmpty()
                }
            }
            return ""
        }
    }

    data class SubItem(
        val image: String?,
        val body: String?,
        val callToAction: String,
        val displayUrl: String?,
    ) {
        val hasContent: Boolean

        init {
            // Only image and body count here. A call-to-action or display URL alone does not keep
            // a slot.
            hasContent = !image.isNullOrEmpty() || !body.isNullOrEmpty()
        }
    }
}
