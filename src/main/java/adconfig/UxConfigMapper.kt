/*
 * Builds an AdUxConfig from an optional UxConfig field by field, putting in a fixed default
 * wherever the config or the single field is null. A null config therefore gives a fully defaulted
 * result. Numeric fields are converted with toInt.
 */
package adconfig

import ads.config.model.AdUxConfig
import ads.config.model.UxPlacement
import be.pellatix.advertising.banner.model.UxConfig

class UxConfigMapper {
    /**
     * buttonPlacement must match a UxPlacement constant name exactly, case included. An unknown or
     * null name falls back to AdUxConfig.defaultPlacement instead of throwing as valueOf would.
     */
    fun map(config: UxConfig?): AdUxConfig = AdUxConfig(
        displayTime = config?.displayTime?.toInt() ?: 250,
        closeButtonDelay = config?.closeButtonDelay?.toInt() ?: 250,
        closeButton = config?.closeButton ?: true,
        mute = config?.mute ?: false,
        autoplay = config?.autoplay ?: true,
        hideOnScroll = config?.hideOnScroll ?: false,
        loaderSize = config?.loaderSize?.toInt() ?: 400,
        maxShow = config?.maxShow?.toInt() ?: 50,
        sticky = config?.sticky ?: false,
        dismissible = config?.dismissible ?: true,
        adLabelTitle = config?.adLabelTitle ?: "Advertentie",
        adLabel = config?.adLabel ?: true,
        getLeaveButton = config?.getLeaveButton ?: true,
        getLeaveButtonText = config?.getLeaveButtonText ?: "Meer informatie",
        buttonIcon = config?.buttonIcon ?: true,
        buttonPlacement = UxPlacement.values().find { it.name == config?.buttonPlacement } ?: AdUxConfig.defaultPlacement(),
        adOpenModeBanner = config?.adOpenModeBanner ?: true,
        showAdInfo = config?.showAdInfo ?: true,
    )
}
