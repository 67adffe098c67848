/*
 * Lays out a flat list as rows with a fixed number of columns inside Compose lazy lists. Both
 * itemsGrid variants split the items with chunked into rows and pass each row to GridItemRow.
 * GridItemRow draws a full-width background, then a padded, spaced Row of the row's items, giving
 * each item its index in the flat list. The LazyListScope variant makes each row its own lazy
 * item, while the LazyItemScope variant composes every row inside the current item.
 */
package nl.garnolin.mcdpg.amalia.common.compose.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

@Composable
inline fun <T> GridItemRow(
    row: List<T>,
    rowIndex: Int,
    columnCount: Int,
    itemSpacing: Dp = 0.dp,
    widthFraction: Float = 1f,
    horizontalEdgeSpacing: Dp = 0.dp,
    bottomEdgeSpacing: Dp = 0.dp,
    isMaxIntrinsicSize: Boolean = false,
    backgroundColor: Color = Color.Unspecified,
    itemContent: @Composable RowScope.(
        rowItemIndex: Int,
        item: T,
        itemWidthFraction: Float,
    ) -> Unit
) {
    // The outer Box paints the background across the full width, so it still spans the whole width
    // when widthFraction shrinks the inner Row.
    Box(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        Row(
            Modifier
                .fillMaxWidth(widthFraction)
                .padding(horizontal = horizontalEdgeSpacing)
                .padding(bottom = bottomEdgeSpacing)
                .conditional(isMaxIntrinsicSize) {
                    // Passed to conditional together with isMaxIntrinsicSize, so the Row can be
                    // sized to its tallest child.
                    height(IntrinsicSize.Max)
                },
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            // Index is rowIndex * columnCount + i, e.g. row 2, column 1 with 3 columns gives 7;
            // the width fraction passed is always 1f.
            row.forEachIndexed { i, item ->
                itemContent(
                    rowIndex * columnCount + i,
                    item,
                    1f
                )
            }
            // Fill the remaining columns of an incomplete row
            for (i in row.size until columnCount) {
                // Each missing column gets a weight-1 Spacer, e.g. a last row of 2 items with 3
                // columns adds one Spacer.
                Spacer(
                    Modifier.weight(1f)
                )
            }
        }
    }
}

fun <T> LazyListScope.itemsGrid(
    items: List<T>,
    columnCount: Int,
    itemSpacing: Dp = 0.dp,
    widthFraction: Float = 1f,
    horizontalEdgeSpacing: Dp = 0.dp,
    bottomEdgeSpacing: Dp = 0.dp,
    isMaxIntrinsicSize: Boolean = false,
    backgroundColor: Color = Color.Unspecified,
    itemContent: @Composable RowScope.(
        rowItemIndex: Int,
        item: T,
        itemWidthFraction: Float,
    ) -> Unit
) {
    // columnCount must be positive, otherwise chunked throws; 7 items with 3 columns give rows of
    // 3, 3 and 1.
    val rows = items.chunked(columnCount)
    // Each row is a separate lazy item, so rows are composed only when visible.
    itemsIndexed(rows) { rowIndex, row ->
        GridItemRow(
            row,
            rowIndex,
            columnCount,
            itemSpacing,
            widthFraction,
            horizontalEdgeSpacing,
            bottomEdgeSpacing,
            isMaxIntrinsicSize,
            backgroundColor,
            itemContent
        )
    }
}

@Composable
inline fun <T> LazyItemScope.itemsGrid(
    items: List<T>,
    columnCount: Int,
    itemSpacing: Dp = 0.dp,
    itemContent: @Composable RowScope.(
        rowItemIndex: Int,
        item: T,
        itemWidthFraction: Float,
    ) -> Unit
) {
    // Every row is composed at once inside this single item, with no background and zero edge
    // spacing.
    val rows = items.chunked(columnCount)
    rows.forEachIndexed { rowIndex, row ->
        GridItemRow(
            row,
            rowIndex,
            columnCount,
            itemSpacing,
            horizontalEdgeSpacing = 0.dp,
            bottomEdgeSpacing = 0.dp,
            itemContent = itemContent
        )
    }
}
