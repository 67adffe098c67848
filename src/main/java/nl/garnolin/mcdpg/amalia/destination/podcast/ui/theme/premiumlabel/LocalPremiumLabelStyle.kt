/*
 * Supplies premium label drawables to composables, defaulting to
 * PremiumLabelStyleProvider.create().
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel

import androidx.compose.runtime.staticCompositionLocalOf

val LocalPremiumLabelStyle = staticCompositionLocalOf { PremiumLabelStyleProvider.create() }
