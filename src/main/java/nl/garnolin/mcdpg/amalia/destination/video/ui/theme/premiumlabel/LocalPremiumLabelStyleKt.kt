/*
 * Supplies the premium label style through composition, falling back to the provider's default
 * drawables when no ancestor provides one.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.theme.premiumlabel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Being static, a newly provided value recomposes the whole provided subtree.
 */
public val LocalPremiumLabelStyle: ProvidableCompositionLocal<PremiumLabelStyle> =
    staticCompositionLocalOf { PremiumLabelStyleProvider.create() }
