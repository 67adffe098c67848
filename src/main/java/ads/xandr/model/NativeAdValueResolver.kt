/*
 * Turns a value-type key into display text for a native ad, taking it from the ad response model
 * or from lead-form values. resolveValue is one when over fixed keys: top-level fields, fields of
 * the first five sub-items by number, index-driven "Idx" variants, and keys prefixed "leadgen."
 * that are looked up in leadgenValues. resolveUrl simply delegates to resolveValue. Unknown keys,
 * null fields and absent sub-items all come back as "", so callers never get null. Leadgen keys
 * resolve to "" until update supplies a map.
 */
package ads.xandr.model

/**
 * The response model is fixed for the resolver's whole life, and leadgenValues is the only state
 * that changes.
 */
class NativeAdValueResolver(private val nativeAdResponseModel: NativeAdResponseModel) {

    // Values for "leadgen.<key>" value types, looked up by <key>
    var leadgenValues: Map<String, String> = mapOf()
    /** Takes the values of a fetched lead form, which "leadgen.<key>" value types then resolve to. */
    fun update(values: Map<String, String>) {
        // Replaces the map wholesale rather than merging, so a key from an earlier call that is
        // absent from values stops resolving.
        leadgenValues = values
    }

    /** The url held by a value type such as "clickUrl" or "displayUrl1"; "" when it holds none. */
    fun resolveUrl(valueType: String, index: Int? = null): String = resolveValue(valueType, index)

    /**
     * Numbered keys use getOrNull, so "body3" with only two sub-items yields "". The "Idx" keys
     * index subItems directly: a null index gives "", but an index outside the list throws
     * IndexOutOfBoundsException.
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
            "image1" -> nativeAdResponseModel.subItems.getOrNull(0)?.image ?: ""
            "image2" -> nativeAdResponseModel.subItems.getOrNull(1)?.image ?: ""
            "image3" -> nativeAdResponseModel.subItems.getOrNull(2)?.image ?: ""
            "image4" -> nativeAdResponseModel.subItems.getOrNull(3)?.image ?: ""
            "image5" -> nativeAdResponseModel.subItems.getOrNull(4)?.image ?: ""
            "imageIdx" -> index?.let { nativeAdResponseModel.subItems[it].image } ?: ""
            "body1" -> nativeAdResponseModel.subItems.getOrNull(0)?.body ?: ""
            "body2" -> nativeAdResponseModel.subItems.getOrNull(1)?.body ?: ""
            "body3" -> nativeAdResponseModel.subItems.getOrNull(2)?.body ?: ""
            "body4" -> nativeAdResponseModel.subItems.getOrNull(3)?.body ?: ""
            "body5" -> nativeAdResponseModel.subItems.getOrNull(4)?.body ?: ""
            "bodyIdx" -> index?.let { nativeAdResponseModel.subItems[it].body } ?: ""
            "callToAction1" -> nativeAdResponseModel.subItems.getOrNull(0)?.callToAction ?: ""
            "callToAction2" -> nativeAdResponseModel.subItems.getOrNull(1)?.callToAction ?: ""
            "callToAction3" -> nativeAdResponseModel.subItems.getOrNull(2)?.callToAction ?: ""
            "callToAction4" -> nativeAdResponseModel.subItems.getOrNull(3)?.callToAction ?: ""
            "callToAction5" -> nativeAdResponseModel.subItems.getOrNull(4)?.callToAction ?: ""
            "callToActionIdx" -> index?.let { nativeAdResponseModel.subItems[it].callToAction } ?: ""
            "displayUrl1" -> nativeAdResponseModel.subItems.getOrNull(0)?.displayUrl ?: ""
            "displayUrl2" -> nativeAdResponseModel.subItems.getOrNull(1)?.displayUrl ?: ""
            "displayUrl3" -> nativeAdResponseModel.subItems.getOrNull(2)?.displayUrl ?: ""
            "displayUrl4" -> nativeAdResponseModel.subItems.getOrNull(3)?.displayUrl ?: ""
            "displayUrl5" -> nativeAdResponseModel.subItems.getOrNull(4)?.displayUrl ?: ""
            "displayUrlIdx" -> index?.let { nativeAdResponseModel.subItems[it].displayUrl } ?: ""
            else -> if (valueType.startsWith("leadgen.")) {
                // The key is the text after the first "leadgen.", so "leadgen.email" reads
                // leadgenValues["email"] and gives "" when it is absent.
                leadgenValues[valueType.substringAfter("leadgen.")] ?: ""
            } else ""
        }
    }
}
