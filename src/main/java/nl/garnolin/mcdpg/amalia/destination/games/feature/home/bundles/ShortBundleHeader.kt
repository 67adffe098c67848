/*
 * Draws the header row of a short game bundle on the home list: a title, an optional subtitle and,
 * when a click handler is given, a tappable see-all label with a trailing chevron icon. The
 * private composable reads section text styles and the bundle width fraction from the theme
 * locals. The LazyListScope extension wraps it in one list item, so callers can add headers next
 * to the game rows. The preview passes either a no-op handler or null, depending on its flag, to
 * show both layouts.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.bundles

import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * takeIf turns the empty lambda into null when containsMoreItemsClick is false, so the preview
 * then shows no see-all label.
 */
@Composable
internal fun PreviewGameBundleHeader(containsMoreItemsClick: Boolean) {
    PreviewRoot {
        ShortBundleHeader(
            title = "Title",
            subtitle = "Subtitle very very very very long, what would happen then?",
            onMoreItemsClick = {}.takeIf { containsMoreItemsClick },
            showAsSkeleton = false
        )
    }
}

@Composable
private fun ShortBundleHeader(
    title: String,
    subtitle: String,
    onMoreItemsClick: (() -> Unit)?,
    showAsSkeleton: Boolean
) {
    val section = LocalThemeData.current.section
    // The row takes this fraction of the available width before padding is applied, so a value
    // below 1 leaves free space at the end.
    val widthFraction = LocalThemeData.current.homeGameBundles.dimensions.widthFraction
    Row(
        modifier = Modifier
            .fillMaxWidth(widthFraction)
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp)
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Weight 1 gives this column whatever width the see-all label leaves, so a long subtitle
        // wraps instead of pushing the label off the row. Only this column gets the skeleton
        // placeholder.
        Column(
            modifier = Modifier
                .weight(1f)
                .skeleton(isVisible = showAsSkeleton)
        ) {
            Text(
                text = title,
                style = section.textStyles.title
            )
            // An empty subtitle adds no second Text, so the header shrinks to the title line.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    style = section.textStyles.subtitle
                )
            }
        }
        // A null handler hides the see-all label entirely, and the column then fills the row.
        if (onMoreItemsClick != null) {
            val moreTextButton = section.textStyles.moreTextButton
            val size = 30.sp
            // Builds the localized see-all string with the chevron drawn inline at 30 sp in the
            // button colour. The result carries both the text and the inline content map that the
            // Text below needs.
            val moreText = InlineIconTextFactory.create(
                LocalStringProvider.current.getString(StringKey.Destination.Game.SeeAllBundle),
                rememberVectorPainter(Icons.Filled.ChevronRight),
                moreTextButton.color,
                size,
                false
            )
            // clickable comes before padding, so the 10 dp start gap is part of the touch area.
            Text(
                text = moreText.text,
                modifier = Modifier
                    .clickable(onClick = onMoreItemsClick)
                    .padding(start = 10.dp),
                inlineContent = moreText.inlineContent,
                style = moreTextButton
            )
        }
    }
}

/**
 * Each call adds exactly one lazy list item. It has no key, so the list identifies it by position.
 */
internal fun LazyListScope.shortBundleHeaderItem(
    title: String,
    subtitle: String,
    onMoreItemsClick: (() -> Unit)?,
    showAsSkeleton: Boolean
) {
    item {
        ShortBundleHeader(
            title,
            subtitle,
            onMoreItemsClick,
            showAsSkeleton
        )
    }
}
