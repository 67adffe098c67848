/*
 * Registers podcast features through PodcastFeaturesConfigurer and uses the same premium label
 * drawable for both inline and list placements.
 */
package com.pritefen.mcdpg

import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiSettings

internal object PodcastUiConfigurer : (AmaliaPodcastUiSettings.Builder) -> Unit {

    override fun invoke(builder: AmaliaPodcastUiSettings.Builder) {
        builder.apply {
            features(PodcastFeaturesConfigurer)
            premiumLabelInline = R.drawable.ic_premium_label
            premiumLabelList = R.drawable.ic_premium_label
        }
    }
}
