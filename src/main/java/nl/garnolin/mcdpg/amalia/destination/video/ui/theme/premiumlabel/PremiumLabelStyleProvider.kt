/*
 * Builds a PremiumLabelStyle in which callers may override either drawable, with this module's own
 * premium drawables filling any argument left null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.premiumlabel

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.destination.video.ui.R

public object PremiumLabelStyleProvider {
    /**
     * Each argument falls back on its own, so create(premiumLabelListImage = x) keeps x and uses
     * the default inline drawable.
     */
    public fun create(
        @DrawableRes premiumLabelListImage: Int? = null,
        @DrawableRes premiumLabelInlineImage: Int? = null,
    ): PremiumLabelStyle =
        PremiumLabelStyle(
            premiumLabelListImage = premiumLabelListImage ?: R.drawable.mcdpg_video_destination_list_premium,
            premiumLabelInlineImage = premiumLabelInlineImage ?: R.drawable.mcdpg_video_destination_inline_premium,
        )
}
