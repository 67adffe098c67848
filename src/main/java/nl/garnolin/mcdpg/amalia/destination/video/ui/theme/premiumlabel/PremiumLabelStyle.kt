/*
 * Holds the two drawable resource ids used to draw premium labels, one for lists and one inline.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.premiumlabel

import androidx.annotation.DrawableRes

public data class PremiumLabelStyle(
    @DrawableRes val premiumLabelListImage: Int,
    @DrawableRes val premiumLabelInlineImage: Int,
)
