/*
 * Keeps teaser info lists in process memory, keyed by page log id. Reading an unknown id returns
 * an empty list, and setting an id replaces its earlier list.
 */
package teasers

import com.dallania.module.network.model.TeaserInfo

object TeaserInfoCache {

    private val teasersByPageLogId = mutableMapOf<String, List<TeaserInfo>>()

    fun getTeasers(pageLogId: String): List<TeaserInfo> {
        return teasersByPageLogId[pageLogId] ?: emptyList()
    }

    fun setTeasers(pageLogId: String, teaserInfo: List<TeaserInfo>) {
        teasersByPageLogId[pageLogId] = teaserInfo
    }
}
