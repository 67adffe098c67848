/*
 * Draws a section header: a full-width row with the title and an optional underlined link text at
 * the trailing edge, and an optional subtitle below it. When showAsSkeleton is true, the skeleton
 * modifier is applied to the title and link text but not to the subtitle. A click on the link text
 * passes data.link to onLinkClick.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.SectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

@Composable
public fun SectionHeader(
    data: SectionHeaderData,
    onLinkClick: (NavLink) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // Typography and colors come from composition locals, so the header follows whichever video
    // destination theme encloses it.
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // fillMaxWidth gives the row spare width, which the weighted spacer below needs in order
        // to push the link text to the end.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                text = data.title,
                color = colors.titleText,
                overflow = TextOverflow.Ellipsis,
                style = typography.sectionTitle,
            )
            // A weight of 1 takes all leftover row width. For example, with a short title, the gap
            // grows and the link stays flush right.
            Spacer(Modifier.weight(1F))
            // The link text appears whenever linkText is non-null. If data.link is null, the text
            // still shows, but clickable is disabled.
            data.linkText?.let { linkText ->
                Text(
                    modifier =
                    Modifier
                        .clickable(
                            enabled = data.link != null,
                            onClick = { data.link?.let { onLinkClick(it) } },
                        )
                        .skeleton(isVisible = showAsSkeleton),
                    text = linkText,
                    color = colors.titleText,
                    textDecoration = TextDecoration.Underline,
                    style = typography.sectionLink,
                )
            }
        }

        // The subtitle gets no explicit color and no skeleton modifier, so it takes its color from
        // the style and stays readable while loading.
        data.subtitle?.let { subtitle ->
            Spacer(Modifier.height(5.dp))
            Text(
                modifier = Modifier.padding(horizontal = 8.dp),
                text = subtitle,
                style = typography.sectionSubtitle,
            )
        }
    }
}

@Composable
internal fun PreviewSectionHeader() {
    // The preview wraps empty content, so no header is rendered in it.
    Preview {}
}
