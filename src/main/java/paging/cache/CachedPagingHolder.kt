/*
 * Shares one upstream page-event flow among many collectors through a PageEventMulticaster bound
 * to the given scope. It hands that shared flow out as new PagingData that keeps the parent's
 * headers and maxSize. An optional ArticleDetailState gets the multicaster when the holder is
 * built and hears when each collector starts and finishes.
 */
package paging.cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class CachedPagingHolder<T: Any>(
    private val scope:  CoroutineScope,
    private val parent: PagingData<T>,
    val tracker: ArticleDetailState?,
) {

    /**
     * Declared before init so the multicaster already exists when it is registered with the
     * tracker.
     */
    private val multicaster =
        PageEventMulticaster(parent.flow, scope)

    init {
        tracker?.register(
            multicaster
        )
    }

    /**
     * Each call wraps the same multicaster, so several collectors read one upstream flow.
     */
    fun asPagingData(): PagingData<T> {

        // The tracker is told when a collector starts and stops consuming the shared page events
        return PagingData(
            flow = multicaster
                .flow()
                .onStart {
                    tracker?.onStart(
                        ArticleDetailState.EventType.PAGE_EVENT_FLOW
                    )
                }
                .onCompletion {
                    tracker?.onCompletion(
                        ArticleDetailState.EventType.PAGE_EVENT_FLOW
                    )
                },
            headers = parent.headers,
            maxSize = parent.maxSize,
        )
    }

    /**
     * Closes the shared multicaster for every PagingData this holder produced.
     */
    suspend fun close() {
        multicaster.close()
    }

}
