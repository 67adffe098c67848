/*
 * Renders a tappable pill for a TagData, with an optional icon before its text, and hands the
 * tag's link to the caller's click handler. The icon name goes through
 * VideoDestinationDrawableResIconFactory, which returns 0 for unknown names, so the icon and its
 * gap only appear for names it knows. Colors and text style are read from the video destination
 * theme's composition locals. PreviewTag renders one sample inside Preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TagData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.VideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

@Composable
fun PreviewTag() {
    Preview {
        // "chevron" is a known icon name, so the preview shows the icon branch; the empty internal
        // link only reaches a no-op handler.
        val tagData = TagData(
            text = "Text",
            iconName = "chevron",
            link = NavLink.Internal("")
        )
        Tag(tagData, {})
    }
}

@Composable
internal fun Tag(
    item: TagData,
    onLinkClick: (NavLink) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalVideoDestinationColors.current
    // The factory keeps no state, so one remembered instance serves every recomposition.
    val factory = remember {
        VideoDestinationDrawableResIconFactory()
    }
    // Keyed on iconName, so the lookup reruns only when the name changes; a null name and an
    // unknown one both end as null, e.g. "chevron" gives a drawable id while "star" gives 0 and
    // then null.
    val iconDrawableRes = remember(item.iconName) {
        item.iconName?.let(factory::createFromName)?.takeIf { it != 0 }
    }
    // The click passes item.link through unchanged; the caller decides where to navigate.
    Button(
        onClick = {
            onLinkClick(item.link)
        },
        shape = RoundedCornerShape(4.dp),
        modifier = modifier
            .defaultMinSize(minWidth = 20.dp, minHeight = 38.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.navigationPillBackground,
        ),
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 5.dp)
    ) {
        Row(
            modifier = Modifier.padding(0.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon and its 8dp spacer appear or vanish together, so a text-only tag has no
            // leading gap.
            iconDrawableRes?.let {
                Icon(
                    painter = painterResource(id = iconDrawableRes),
                    contentDescription = null,
                    tint = colors.iconTint,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = item.text,
                color = colors.navigationPillText,
                style = LocalVideoDestinationTypography.current.navigationPill,
            )
        }
    }
}
