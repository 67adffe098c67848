/*
 * Fills the podcast UI settings builder with title and body fonts, toolbar text from string
 * resources, the header logo and one premium label drawable for both inline and list use.
 */
package com.pritefen.mcdpg

import android.content.Context
import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

internal class PodcastUiSettingsConfigurer(
    private val context: Context,
    private val favouritesEnabled: Boolean,
) : (AmaliaDestinationPodcastUiSettings.Builder) -> Unit {

    override fun invoke(builder: AmaliaDestinationPodcastUiSettings.Builder) {
        // Feature registration is delegated, carrying the favourites flag that MCDPGSetup passed
        // in.
        builder.features(DestinationPodcastFeaturesConfigurer(favouritesEnabled))
        builder.titleFont = AmaliaModuleSettingsFont.Resource(R.font.flama_pro_semicond_bold)
        builder.bodyFont = AmaliaModuleSettingsFont.Resource(R.font.roboto_regular)
        builder.toolbarText = context.getString(R.string.podcast_destination_toolbar_text)
        builder.toolbarImage = R.drawable.header_logo
        builder.premiumLabelInline = R.drawable.ic_premium_label
        builder.premiumLabelList = R.drawable.ic_premium_label
    }
}
