package nl.garnolin.mcdpg.amalia.destination.common.data.pagination

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * A base [PagingSource] implementation specifically designed to handle pagination requirements for Amalia destination pages.
 * It manages the split between loading initial data (where the destination's composition is fetched) and
 * loading subsequent list items.
 *
 * This class simplifies paging logic by using the [getInitialItems] and [getNextItems]
 * abstract functions, which are expected to be implemented by the concrete subclasses.
 *
 * @param T The type of data item managed by this paging source (e.g., `TileComponent`).
 * @param id The unique identifier for the content being paged (e.g., article URI, category ID).
 * @param pageSize The number of items to load per page.
 */
abstract class AmaliaDestinationPagingSource<T : Any>(
    private val id: String,
    private val pageSize: Int,
) : PagingSource<Int, T>() {
    /**
     * Abstract function to fetch the initial data and page structure (the 'composition') for the destination.
     * This is typically called only on the first load (key 0).
     *
     * @param id The unique identifier of the destination content (e.g., an article URI, a category ID).
     * @param pageSize The requested number of items per page.
     * @return An [AmaliaResult] containing the core [Component] that defines the page layout and initial list of items.
     */
    protected abstract suspend fun getInitialItems(
        id: String,
        pageSize: Int,
    ): AmaliaResult<Component>

    /**
     * Abstract function to fetch subsequent list items (pagination data).
     * This is called on all load requests after the initial load (key > 0).
     *
     * @param id The unique identifier of the destination content.
     * @param offset The starting index from which to fetch the next set of items.
     * @param pageSize The requested number of items to fetch in this batch.
     * @return An [AmaliaResult] containing a list of new [TileComponent]s.
     */
    protected abstract suspend fun getNextItems(
        id: String,
        offset: Int,
        pageSize: Int,
    ): AmaliaResult<List<TileComponent>>

    /**
     * The core minimum function that restores the expected return type: [PagingSource.LoadResult].
     * It inspects the current load parameters ([PagingSource.LoadParams.key]) to determine if the fetch is for the
     * initial destination composition or for a subsequent list item page.
     *
     * @param params The parameters for the current load operation, containing the key for the desired page.
     * @return A [PagingSource.LoadResult] (either success or error) mapped to T.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // The first load comes with a null key, because toPager passes initialKey = null. A null
        // key is therefore treated as page 0.
        val page = params.key ?: 0

        // Page 0 fetches the composition with getInitialItems(id, pageSize). Every other key
        // fetches tiles by offset key * pageSize. For example, with pageSize 20, key 1 asks for
        // offset 20 and key 2 for offset 40. The composition is expected to cover items 0 to 19,
        // since no offset fetch asks for them.
        return if (page == 0) {
            getInitialItems(page)
        } else {
            getNextItems(page)
        }
    }

    /**
     * Fetches the initial set of data (the destination composition) and maps it to a [LoadResult.Page].
     * This function is called only when [load] is invoked with key 0.
     *
     * @param key The page key, which is always 0 for the initial load.
     * @return A [LoadResult.Page] containing the extracted initial generic items from the composition.
     */
    private suspend fun getInitialItems(key: Int): LoadResult<Int, T> =
        getInitialItems(
            id,
            pageSize,
        ).let { result ->
            when (result) {
                is AmaliaResult.Success -> mapInitialPageResult(
                    key,
                    result.value,
                )

                is AmaliaResult.Failure -> mapErrorResult(result.e)
            }
        }

    /**
     * Fetches the next set of items from the API dynamically calculating the offset based on the current page [key].
     * This function is called when [load] is invoked with a key > 0.
     *
     * @param key The current page number, used to calculate the item offset.
     * @return A [LoadResult.Page] containing the newly fetched list items.
     */
    private suspend fun getNextItems(key: Int): LoadResult<Int, T> =
        getNextItems(
            id,
            key * pageSize,
            pageSize,
        ).let { result ->
            when (result) {
                is AmaliaResult.Success -> mapNextPageResult(
                    key,
                    result.value,
                )

                is AmaliaResult.Failure -> mapErrorResult(result.e)
            }
        }

    /**
     * Maps the initial composition data ([Component]) into a generic [LoadResult.Page].
     * This includes extracting the page-specific items and calculating the [LoadResult.Page.nextKey].
     *
     * @param key The current page key (always 0).
     * @param component The fetched composition data containing initial items and paging metadata.
     * @return A successful [LoadResult.Page].
     */
    private fun mapInitialPageResult(
        key: Int,
        component: Component,
    ): LoadResult.Page<Int, T> {
        // The subclass decides which composition entries become items. Any filtering happens here,
        // before the end-of-data check below.
        val items = mapInitialPageComponent(component)
        // An empty mapped list ends paging, because a null nextKey tells Paging there is nothing
        // more to append. The check runs after mapping, so a composition whose entries are all
        // filtered out also ends the list.
        val nextKey = if (items.isNotEmpty()) key + 1 else null

        // prevKey is null because paging only moves forward from page 0.
        return LoadResult.Page(
            data = items,
            prevKey = null,
            nextKey = nextKey,
        )
    }

    /**
     * Maps a common API error to the library's specific [LoadResult.Error] type.
     *
     * @param exception The throwable that occurred during the API call.
     * @return A [LoadResult.Error] containing the exception.
     */
    protected open fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, T> = LoadResult.Error(exception)

    /**
     * Maps a successful initial composition result into a generic list of items [T].
     *
     * Concrete implementations must handle the following specific logic:
     * - Extracting the initial list of items/components from the [Component] object.
     * - Handling optional components (e.g., ads or modules) that may need to be included.
     * - Filtering out unsupported or irrelevant component types from the resulting list.
     *
     * @param component The initial composition retrieved from the API.
     * @return A list of mapped generic items [T] for the initial load.
     */
    protected abstract fun mapInitialPageComponent(component: Component): List<T>

    /**
     * Maps the raw details data ([TileComponent]) returned by the API to the generic type [T]
     * for the current page.
     *
     * Concrete implementations must handle the following specific logic:
     * - Converting the input [TileComponent] list to a list of type [T].
     * - Filtering out unsupported or irrelevant component types (e.g., module, ad) from the resulting list.
     *
     * @param items The raw, newly fetched list of tile components returned by the API.
     * @return A list of fully mapped generic items [T] ready for display.
     */
    protected abstract fun mapNextPageItems(items: List<TileComponent>): List<T>

    /**
     * Maps a successful non-initial page result into a generic [LoadResult.Page].
     * This method processes the input list of items and calculates the next pagination key.
     *
     * @param key The current page key.
     * @param List The list of newly fetched items from the API.
     * @return A successful [LoadResult.Page].
     */
    private fun mapNextPageResult(
        key: Int,
        List: List<TileComponent>,
    ): LoadResult.Page<Int, T> {
        // Filtering by mapNextPageItems happens before the end-of-data check, the same as for the
        // initial page.
        val items = mapNextPageItems(List)

        // An empty list after mapping means end of data. Otherwise the next key is one higher: key
        // 3 yields nextKey 4, which loads from offset 4 * pageSize.
        val nextKey = if (items.isNotEmpty()) key + 1 else null

        // No page offers a prevKey, so Paging never prepends before an already loaded page.
        return LoadResult.Page(
            data = items,
            prevKey = null,
            nextKey = nextKey,
        )
    }

    /**
     * Defines the logic for determining the appropriate key to restart loading when the data
     * needs to be invalidated.
     *
     * The logic typically calculates the key corresponding to the page that contains the
     * current [PagingState.anchorPosition].
     *
     * @param state The current state of the pager, containing loaded pages and anchor information.
     * @return The key for the page to use as a starting point for refresh, or `null` if refresh is not possible.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            val nextKey = anchorPage?.nextKey
            if (nextKey != null && anchorPage != null) {
                nextKey - 1
            } else {
                anchorPage?.prevKey?.let { it - 1 }
            }
        }

    /**
     * Converts this [AmaliaDestinationPagingSource] implementation into a [Pager].
     * This provides a centralized and consistent way for consumers
     * to obtain the pager entry point.
     *
     * @param createPagingSource Builds a fresh source for the same content, as the pager needs a new one
     * for its first load and for each refresh or invalidation.
     * @return A [Pager] instance configured with the default page size and sources from [createPagingSource].
     */
    fun toPager(createPagingSource: () -> AmaliaDestinationPagingSource<T>): Pager<Int, T> =
        Pager(
            config = PagingConfig(pageSize = pageSize),
            initialKey = null,
            pagingSourceFactory = createPagingSource,
        )
}
