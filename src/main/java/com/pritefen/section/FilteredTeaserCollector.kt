/*
 * Gathers teasers from the blocks currently laid out in a lazy list and reports them in a single
 * call.
 */
package com.pritefen.section

import androidx.compose.foundation.lazy.LazyListState
import app.feed.model.TeaserProvider
import com.dallania.module.network.model.TeaserBlock
import com.dallania.module.network.model.TeaserInfo

// Reports the teasers of every visible block that provides teasers.
class FilteredTeaserCollector(
    private val listState: LazyListState,
    private val handler: SectionEventHandler,
    private val teasers: List<TeaserBlock>
) : suspend (Int) -> Unit {
    /**
     * The argument p is not used.
     */
    override suspend fun invoke(p: Int) {
        val items = listState.layoutInfo.visibleItemsInfo
        // Visible item indexes are positions in teasers; an index past its end gives null and is
        // dropped, as is any block that is not a TeaserProvider.
        val allTeasers: List<TeaserInfo> = items.mapNotNull { item ->
            val key = teasers.getOrNull(item.index)
            if (key is TeaserProvider) key else null
        }.flatMap { it.loadTeasers(teasers.indexOf(it as TeaserBlock)) }
        handler.reportTeasersViewed(allTeasers)
    }
}
