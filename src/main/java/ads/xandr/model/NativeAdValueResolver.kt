package ads.xandr.model

/**
 * Maps a template value type to a string from one native ad response. Unknown types and absent
 * values resolve to an empty string, never null.
 */
class NativeAdValueResolver(private val nativeAdResponseModel: NativeAdResponseModel) {

    // Values for "leadgen.<key>" value types, looked up by <key>
    var leadgenValues: Map<String, String> = mapOf()
    /**
     * Numbered types 1 to 5 read subItems positions 0 to 4 and give "" when that item is missing.
     * The Idx types give "" for a null index, but a non-null index must lie within subItems or the
     * list access throws.
     */
    fun resolveValue(valueType: String, index: Int? = null): String {
        return when (valueType) {
            "title" -> nativeAdResponseModel.title
            "body" -> nativeAdResponseModel.description
            "description" -> nativeAdResponseModel.additionalDescription
            "mainImageURL" -> nativeAdResponseModel.imageUrl ?: ""
            "iconImageURL" -> nativeAdResponseModel.iconUrl ?: ""
            "videoTag" -> nativeAdResponseModel.vastTag
            "sponsorTitle" -> nativeAdResponseModel.sponsoredBy ?: ""
            "callToAction" -> nativeAdResponseModel.callToAction
            "clickUrl" -> nativeAdResponseModel.clickUrl
            "privacyLink" -> nativeAdResponseModel.privacyLink ?: ""
            "advertisingText", "none" -> ""
            "image1" -> nativeAdResponseModel.subItems.getOrNull(0)?.displayUrl ?: ""
            "image2" -> nativeAdResponseModel.subItems.getOrNull(1)?.displayUrl ?: ""
            "image3" -> nativeAdResponseModel.subItems.getOrNull(2)?.displayUrl ?: ""
            "image4" -> nativeAdResponseModel.subItems.getOrNull(3)?.displayUrl ?: ""
            "image5" -> nativeAdResponseModel.subItems.getOrNull(4)?.displayUrl ?: ""
            "imageIdx" -> index?.let { nativeAdResponseModel.subItems[it].displayUrl } ?: ""
            "body1" -> nativeAdResponseModel.subItems.getOrNull(0)?.image ?: ""
            "body2" -> nativeAdResponseModel.subItems.getOrNull(1)?.image ?: ""
            "body3" -> nativeAdResponseModel.subItems.getOrNull(2)?.image ?: ""
            "body4" -> nativeAdResponseModel.subItems.getOrNull(3)?.image ?: ""
            "body5" -> nativeAdResponseModel.subItems.getOrNull(4)?.image ?: ""
            "bodyIdx" -> index?.let { nativeAdResponseModel.subItems[it].image } ?: ""
            "callToAction1" -> nativeAdResponseModel.subItems.getOrNull(0)?.body ?: ""
            "callToAction2" -> nativeAdResponseModel.subItems.getOrNull(1)?.body ?: ""
            "callToAction3" -> nativeAdResponseModel.subItems.getOrNull(2)?.body ?: ""
            "callToAction4" -> nativeAdResponseModel.subItems.getOrNull(3)?.body ?: ""
            "callToAction5" -> nativeAdResponseModel.subItems.getOrNull(4)?.body ?: ""
            "callToActionIdx" -> index?.let { nativeAdResponseModel.subItems[it].body } ?: ""
            "displayUrl1" -> nativeAdResponseModel.subItems.getOrNull(0)?.callToAction ?: ""
            "displayUrl2" -> nativeAdResponseModel.subItems.getOrNull(1)?.callToAction ?: ""
            "displayUrl3" -> nativeAdResponseModel.subItems.getOrNull(2)?.callToAction ?: ""
            "displayUrl4" -> nativeAdResponseModel.subItems.getOrNull(3)?.callToAction ?: ""
            "displayUrl5" -> nativeAdResponseModel.subItems.getOrNull(4)?.callToAction ?: ""
            "displayUrlIdx" -> index?.let { nativeAdResponseModel.subItems[it].callToAction } ?: ""
            else -> if (valueType.startsWith("leadgen.")) {
                // Only the first "leadgen." prefix is stripped, so "leadgen.email" looks up key
                // "email", and a missing key yields "".
                leadgenValues[valueType.substringAfter("leadgen.")] ?: ""
            } else ""
        }
    }
}
