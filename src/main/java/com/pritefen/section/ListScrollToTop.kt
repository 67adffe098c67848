package com.pritefen.section

import androidx.compose.foundation.lazy.LazyListState

// Scrolls the list back to its first item.
class ListScrollToTop(private val listState: LazyListState) : suspend (String) -> Unit {
    /**
     * The string is ignored; every call jumps to item 0, offset 0, without animation.
     */
    override suspend fun invoke(p: String) {
        listState.scrollToItem(0, 0)
    }
}
