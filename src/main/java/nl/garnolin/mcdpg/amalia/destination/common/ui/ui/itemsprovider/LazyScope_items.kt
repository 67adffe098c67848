package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * Adds the items of [ItemsProvider] to the [LazyGridScope].
 */
internal fun <T> LazyGridScope.items(
    itemsProvider: ItemsProvider<T>,
    key: ((item: T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(index: Int) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(item: T) -> Unit,
) = items(
    itemsProvider.itemCount,
    keyOrPlaceholder(itemsProvider, key),
    span
) { index -> itemContent(itemsProvider.get(index)) }

/**
 * Adds the indexed items of [ItemsProvider] to the [LazyGridScope].
 */
internal fun <T> LazyGridScope.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    span: (LazyGridItemSpanScope.(index: Int) -> GridItemSpan)? = null,
    itemContent: @Composable LazyGridItemScope.(index: Int, item: T) -> Unit,
) = items(
    itemsProvider.itemCount,
    itemsProvider.keyOrPlaceholderIndexed(key),
    span
) { index ->
    itemContent(index, itemsProvider.get(index))
}

/**
 * Adds the items of [ItemsProvider] to the [LazyListScope].
 */
internal fun <T> LazyListScope.items(
    itemsProvider: ItemsProvider<T>,
    key: ((item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(
    count = itemsProvider.itemCount,
    key = keyOrPlaceholder(itemsProvider, key)
) { index ->
    itemContent(itemsProvider.get(index))
}

/**
 * Adds the indexed items of [ItemsProvider] to the [LazyListScope].
 */
internal fun <T> LazyListScope.itemsIndexed(
    itemsProvider: ItemsProvider<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) = items(
    count = itemsProvider.itemCount,
    key = itemsProvider.keyOrPlaceholderIndexed(key)
) { index ->
    itemContent(index, itemsProvider.get(index))
}

/*
 * Uses ItemsProvider.peek(index) so items that are not available yet get a placeholder key.
 */
private fun <T> keyOrPlaceholder(
    provider: ItemsProvider<T>,
    key: ((item: T) -> Any)? = null,
): ((index: Int) -> Any)? {
    // Adapts the single-argument key to the indexed form and ignores the index.
    return key?.let { provider.keyOrPlaceholderIndexed { _, item -> key(item) } }
}

/*
 * Uses ItemsProvider.peek(index) so items that are not available yet get a placeholder key.
 */
private fun <T> ItemsProvider<T>.keyOrPlaceholderIndexed(
    key: ((index: Int, item: T) -> Any)? = null,
): ((index: Int) -> Any)? {
    // A null key yields null, so the lazy layout falls back to its default position-based keys.
    return key?.let {
        { i: Int ->
            val item = peek(i)
            // An item that peek reports as unavailable, or one whose value is null, gets a key
            // built from its index alone, so keys stay distinct per position. Once the item loads,
            // its key switches to the caller's key, and the lazy layout treats it as a new item.
            if (item == null) ItemsProviderPlaceholderKey(i)
            else it(i, item)
        }
    }
}
