/*
 * Draws a one-line rounded chip whose colors and text style come from the current theme's carousel
 * chip settings, choosing the selected or default set from isSelected. Two previews render it in
 * light and dark themes, once per value from the Data provider, so both states appear side by
 * side.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists.selectcarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun SelectableChip(
    text: String,
    isSelected: Boolean,
    showAsSkeleton: Boolean = false,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Both branches read LocalThemeData.current, so the chip must be composed inside a theme
    // provider such as PreviewRoot; the chosen set supplies background, label color and label
    // style together.
    val chipData = when (isSelected) {
        true -> LocalThemeData.current.carouselChips.selected
        false -> LocalThemeData.current.carouselChips.default
    }

    // Clipping comes before background and clickable, so the fill and click ripple stay inside the
    // 5.dp corners; skeleton is applied after them.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(5.dp))
            .background(
                color = chipData.colors.background,
            )
            .clickable(
                onClick = onClick,
            )
            .skeleton(isVisible = showAsSkeleton),
        contentAlignment = Alignment.Center,
    ) {
        // Long labels are cut to one line with an ellipsis; the padding sits inside the chip, so
        // the chip grows with its label.
        Text(
            modifier = Modifier.padding(10.dp),
            text = text,
            color = chipData.colors.label,
            style = chipData.textStyles.label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Preview
@Composable
fun PreviewSelectableChipLight(
    @PreviewParameter(Data::class) isSelected: Boolean,
) {
    PreviewRoot(darkTheme = false) {
        SelectableChip(
            text = "Top 10",
            isSelected = isSelected,
            onClick = {},
        )
    }
}

@Preview
@Composable
fun PreviewSelectableChipDark(
    @PreviewParameter(Data::class) isSelected: Boolean,
) {
    PreviewRoot(darkTheme = true) {
        SelectableChip(
            text = "Title",
            isSelected = isSelected,
            onClick = {},
        )
    }
}

/**
 * Yields true then false, so each preview shows a selected and an unselected chip.
 */
private class Data : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean>
        get() = sequenceOf(true, false)
}
