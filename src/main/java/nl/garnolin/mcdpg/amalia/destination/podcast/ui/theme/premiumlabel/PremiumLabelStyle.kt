/*
 * Holds the drawable resource IDs for premium labels in lists and inline text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.annotation.DrawableRes

data class PremiumLabelStyle(@DrawableRes val premiumLabelListImage: Int, @DrawableRes val premiumLabelInlineImage: Int)
