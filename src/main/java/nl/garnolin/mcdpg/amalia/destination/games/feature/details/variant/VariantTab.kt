/*
 * Draws one selectable tab with a single-line title that is cut off with an ellipsis when too
 * long. The title is styled from the theme's selected or default tab data, and the tab reports its
 * own index when clicked.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.variant

import androidx.compose.foundation.background
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun VariantTab(
    index: Int,
    title: String,
    isSelected: Boolean,
    onClick: (index: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val tabData = LocalThemeData.current.tabs
    val themeData = LocalThemeData.current.material

    // The click handler passes back this tab's index, so one callback can serve a whole row of
    // tabs.
    Tab(
        selected = isSelected,
        onClick = { onClick(index) },
        modifier = modifier.background(themeData.colors.background),
        text = {
            Text(
                text = title,
                color = (if (isSelected) tabData.selected else tabData.default).colors.label,
                style = (if (isSelected) tabData.selected else tabData.default).textStyles.label,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    )
}
