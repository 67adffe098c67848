/*
 * Adapts Compose paging items to ItemsProvider. It merges the append and refresh load states into
 * one provider state, and it passes reads and retries straight to the paging items.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.providers

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.ItemsProvider

class ItemsProviderPaged<T : Any>(
    private val pagingItems: LazyPagingItems<T>,
) : ItemsProvider<T> {
  /**
   * The count is read once, when the provider is built, while state reads the live load states on
   * each access.
   */
  override val itemCount: Int = pagingItems.itemCount

  override val state: ItemsProvider.State
    get() {
      val appendState = pagingItems.loadState.append
      val refreshState = pagingItems.loadState.refresh
      // The first branch that matches wins, so end of pagination outranks both errors. For
      // example, refresh Loading with 3 items fails the zero-count test and reports LoadingMore.
      return when {
        appendState.endOfPaginationReached -> ItemsProvider.State.AtEnd
        appendState is LoadState.Error -> ItemsProvider.State.ErrorMore(
          e = appendState.error,
        )

        refreshState is LoadState.Error -> ItemsProvider.State.ErrorInitial(
          e = refreshState.error,
        )

        refreshState is LoadState.Loading && pagingItems.itemCount == 0 ->
          ItemsProvider.State.LoadingInitial
        pagingItems.itemCount > 0 -> ItemsProvider.State.LoadingMore
        else -> ItemsProvider.State.Idle
      }
    }

  override operator fun get(index: Int): T {
    // Reading through get lets paging load further pages; peek reads without doing so.
    // The paging sources here report no placeholder counts, so every index holds a loaded item.
    @Suppress("UNCHECKED_CAST")
    return pagingItems[index] as T
  }

  override fun peek(index: Int): T? {
    return pagingItems.peek(index)
  }

  override fun retry() {
    pagingItems.retry()
  }
}
