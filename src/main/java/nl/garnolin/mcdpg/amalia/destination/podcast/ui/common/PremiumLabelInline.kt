/*
 * Draws the inline premium badge as an image whose drawable comes from the LocalPremiumLabelStyle
 * in scope, with a localized "premium" content description for screen readers.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.premiumlabel.LocalPremiumLabelStyle

@Composable
public fun PremiumLabelInline() {
  Image(
    painter = painterResource(LocalPremiumLabelStyle.current.premiumLabelInlineImage),
    contentDescription = provideString(StringKey.Common.ContentDescription.Premium),
  )
}

@Composable
public fun PreviewPremiumLabelInline() {
  PremiumLabelInline()
}
