/*
 * Builds a PremiumLabelStyle for the premium label composition local, using the podcast module's
 * default premium drawables for any image argument left null.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

object PremiumLabelStyleProvider {
    fun create(@DrawableRes listImage: Int? = null, @DrawableRes inlineImage: Int? = null): PremiumLabelStyle = PremiumLabelStyle(
        listImage ?: R.drawable.mcdpg_podcast_destination_list_premium,
        inlineImage ?: R.drawable.mcdpg_podcast_destination_inline_premium
    )
}
