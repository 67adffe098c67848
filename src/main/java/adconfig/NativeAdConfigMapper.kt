/*
 * Copies the native ad settings one to one into NativeAdConfig2, converting rendererId with toInt.
 * A null config gives all-null fields.
 */
package adconfig

import ads.config.model.NativeAdConfig2
import be.pellatix.advertising.banner.model.NativeAdConfig

class NativeAdConfigMapper {
    fun map(config: NativeAdConfig?): NativeAdConfig2 = NativeAdConfig2(
        callToActionCharacterFilter = config?.callToActionCharacterFilter,
        callToActionDefaultText = config?.callToActionDefaultText,
        rendererId = config?.rendererId?.toInt(),
        fallbackTemplate = config?.fallbackTemplate,
    )
}
