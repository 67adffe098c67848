/*
 * Keeps recommended article lists in memory, keyed by section name, so repeat requests for a
 * section can skip the network.
 */
package section.recommendation

import android.util.LruCache
import com.zenvafen.core.model.data.ArticleItem

class SectionArticleCache {
    /**
     * LruCache with the default sizeOf counts entries, so at most 100 sections are held and the
     * least recently used one is evicted first.
     */
    private val cache = LruCache<String, List<ArticleItem>>(100)

    fun getCachedArticles(section: String): List<ArticleItem>? {
        return cache[section]
    }

    fun cacheArticles(section: String, items: List<ArticleItem>) {
        cache.put(section, items)
    }
}
