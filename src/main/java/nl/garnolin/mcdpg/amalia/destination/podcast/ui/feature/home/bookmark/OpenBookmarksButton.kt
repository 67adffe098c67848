/*
 * Renders a compact tappable link made of a localized label and a small right chevron, plus a
 * preview that shows it inside PreviewRoot for a chosen theme type. Typography and colors are read
 * from LocalPodcastDestinationTheme. The themed ripple settings wrap a transparent Surface that
 * passes taps to the caller's onClick.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.CustomRippleTheme
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
internal fun OpenBookmarksButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Typography and colors both come from the same theme object, so switching the theme restyles
    // the label, the content color and the ripple together.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors
    val textColor = colors.titleLinkButton
    // Ripple color and the isLight flag are both taken from the theme colors, wrapping the
    // clickable Surface below.
    CustomRippleTheme(
        color = colors.viewAllButtonRipple,
        isLightTheme = colors.isLight,
    ) {
        // The transparent color leaves only the text and icon visible. contentColor makes
        // textColor the default for the Text and Icon, which set no color of their own. The 48dp
        // minimums keep the tap target at least 48x48 even when the label is short.
        Surface(
            shape = RoundedCornerShape(5.dp),
            color = Color.Transparent,
            contentColor = textColor,
            modifier = modifier
                .heightIn(min = 48.dp)
                .widthIn(min = 48.dp)
                .clickable { onClick() },
        ) {
            // Spaces the label and chevron 5dp apart, inside 3dp horizontal and 5dp vertical
            // padding.
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(
                    horizontal = 3.dp,
                    vertical = 5.dp,
                ),
            ) {
                // The ellipsis only shows when the caller's modifier limits the width below the
                // label's natural size.
                Text(
                    text = provideString(StringKey.Destination.Podcast.Home.MyList),
                    overflow = TextOverflow.Ellipsis,
                    style = typography.viewAllButtonText,
                )
                // The chevron has no contentDescription because the text label already names the
                // action.
                Icon(
                    painter = painterResource(id = R.drawable.mcdpg_ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
            }
        }
    }
}

@Composable
fun PreviewOpenBookmarksButton(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PreviewRoot(
        themeType = themeType,
    ) {
        // An empty onClick makes taps do nothing in the preview.
        OpenBookmarksButton({})
    }
}
