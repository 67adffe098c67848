package adconfig

import ads.config.model.AdUxConfig
import ads.config.model.UxPlacement
import be.pellatix.advertising.banner.model.UxConfig

class UxConfigMapper {
    /**
     * Each field falls back on its own default when config or that field is null, so a partial
     * config keeps its other values. Placement matches an exact enum name; an unknown or absent
     * name uses the default placement.
     */
    fun map(config: UxConfig?): AdUxConfig = AdUxConfig(
        displayTime = config?.a()?.toInt() ?: 250,
        closeButtonDelay = config?.e()?.toInt() ?: 250,
        closeButton = config?.i() ?: true,
        mute = config?.j() ?: false,
        autoplay = config?.k() ?: true,
        hideOnScroll = config?.b() ?: false,
        loaderSize = config?.c()?.toInt() ?: 400,
        maxShow = config?.d()?.toInt() ?: 50,
        sticky = config?.r() ?: false,
        dismissible = config?.l() ?: true,
        adLabelTitle = config?.v() ?: "Advertentie",
        adLabel = config?.n() ?: true,
        getLeaveButton = config?.p() ?: true,
        getLeaveButtonText = config?.C() ?: "Meer informatie",
        buttonIcon = config?.t() ?: true,
        buttonPlacement = UxPlacement.values().find { it.name == config?.h() } ?: AdUxConfig.defaultPlacement(),
        adOpenModeBanner = config?.x() ?: true,
        showAdInfo = config?.D() ?: true,
    )
}
