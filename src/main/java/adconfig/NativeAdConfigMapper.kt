package adconfig

import ads.config.model.NativeAdConfig2
import be.pellatix.advertising.banner.model.NativeAdConfig

class NativeAdConfigMapper {
    /**
     * There are no defaults here: absent fields stay null, so consumers must handle them.
     */
    fun map(config: NativeAdConfig?): NativeAdConfig2 = NativeAdConfig2(
        callToActionCharacterFilter = config?.a(),
        callToActionDefaultText = config?.b(),
        rendererId = config?.d()?.toInt(),
        fallbackTemplate = config?.c(),
    )
}
