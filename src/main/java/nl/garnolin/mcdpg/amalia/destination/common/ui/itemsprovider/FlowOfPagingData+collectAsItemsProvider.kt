/*
 * Adapts a flow of paging data for Compose by collecting it as lazy paging items and wrapping them
 * in ItemsProviderPaged.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.common.ui.ui.itemsprovider.providers.ItemsProviderPaged
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsItemsProvider(
    context: CoroutineContext = EmptyCoroutineContext,
): ItemsProviderPaged<T> {
    // The flow is collected in the given context, which defaults to an empty context.
    val items = collectAsLazyPagingItems(context)
    return ItemsProviderPaged(pagingItems = items)
}
