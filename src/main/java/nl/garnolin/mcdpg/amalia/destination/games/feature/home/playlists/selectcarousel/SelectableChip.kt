/*
 * Draws a one-line, rounded, clickable label whose colors and text style come from the theme's
 * carousel chip styles, with the selected or default variant chosen by isSelected. The two preview
 * helpers render it inside PreviewRoot, passing false or true, with a no-op click handler.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.playlists.selectcarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun SelectableChip(
    text: String,
    isSelected: Boolean,
    showAsSkeleton: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The style is read from LocalThemeData on each composition, so toggling isSelected swaps the
    // background color, the label color and the text style together.
    val chipStyle = when (isSelected) {
        true -> LocalThemeData.current.carouselChips.selected
        false -> LocalThemeData.current.carouselChips.default
    }
    // Clipping comes before background and clickable so that both the fill and the click area
    // follow the 5dp rounded corners.
    Box(
        modifier = modifier
            .clip(shape = RoundedCornerShape(5.dp))
            .background(color = chipStyle.colors.background)
            .clickable(onClick = onClick)
            .skeleton(isVisible = showAsSkeleton),
    ) {
        // The 10dp padding sits inside the clipped box; one line with Ellipsis cuts a long label
        // short with "…" instead of wrapping it.
        Text(
            modifier = Modifier.padding(10.dp),
            text = text,
            style = chipStyle.textStyles.label,
            color = chipStyle.colors.label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * isSelected is a parameter so that each preview can show either chip state.
 */
@Composable
internal fun PreviewSelectableChipLight(isSelected: Boolean) {
    PreviewRoot(false) {
        SelectableChip(
            text = "Top 10",
            isSelected = isSelected,
            onClick = {},
        )
    }
}

@Composable
internal fun PreviewSelectableChipDark(isSelected: Boolean) {
    PreviewRoot(true) {
        SelectableChip(
            text = "Title",
            isSelected = isSelected,
            onClick = {},
        )
    }
}
