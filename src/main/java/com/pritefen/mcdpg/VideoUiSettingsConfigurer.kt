/*
 * Fills the video UI settings builder with fonts, brand colours, logo, premium labels, the two
 * experimental flags from MCDPGSetup and a router to podcast screens.
 */
package com.pritefen.mcdpg

import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiSettings
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

internal class VideoUiSettingsConfigurer(
    private val experimentalPushEnabled: Boolean,
    private val experimentalFavouriteEnabled: Boolean,
) : (AmaliaDestinationVideoUiSettings.Builder) -> Unit {

    override fun invoke(builder: AmaliaDestinationVideoUiSettings.Builder) {
        builder.titleFont = AmaliaModuleSettingsFont.Resource(R.font.flama_pro_semicond_bold, 400)
        builder.experimentalPushEnabled = experimentalPushEnabled
        // Each Roboto file is declared under its numeric weight, from 100 for thin up to 900 for
        // black; no file is listed at 200, 600 or 800.
        builder.bodyFont =
            AmaliaModuleSettingsFont.Family(
                listOf(
                    AmaliaModuleSettingsFont.Resource(R.font.roboto_thin, 100),
                    AmaliaModuleSettingsFont.Resource(R.font.roboto_light, 300),
                    AmaliaModuleSettingsFont.Resource(R.font.roboto_regular, 400),
                    AmaliaModuleSettingsFont.Resource(R.font.roboto_medium, 500),
                    AmaliaModuleSettingsFont.Resource(R.font.roboto_bold, 700),
                    AmaliaModuleSettingsFont.Resource(R.font.roboto_black, 900),
                ),
            )
        // Primary and secondary brand colours are the same resource.
        builder.primaryBrandColor = AmaliaModuleSettingsColor.Resource(R.color.brandColor)
        builder.secondaryBrandColor = AmaliaModuleSettingsColor.Resource(R.color.brandColor)
        builder.toolbarImage = R.drawable.video_logo
        builder.premiumLabelInline = R.drawable.ic_premium_label
        builder.premiumLabelList = R.drawable.ic_premium_label
        builder.experimentalFavouriteEnabled = experimentalFavouriteEnabled
        // A new VideoDestinationNavigator is created on every invoke; it holds no state.
        builder.router = VideoDestinationNavigator()
    }
}
