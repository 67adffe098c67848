package com.pritefen.section

import androidx.compose.foundation.lazy.LazyListState

// Index of the first visible item, or 0 when nothing is visible.
class CurrentItemIndex(private val listState: LazyListState) : () -> Int {
    override fun invoke(): Int {
        // Falls back to 0 while no item is laid out, such as an empty list.
        return listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
    }
}
