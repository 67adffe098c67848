/*
 * Supplies the teaser list for a given index through loadTeasers.
 */
package app.feed.model

import com.dallania.module.network.model.TeaserInfo

interface TeaserProvider {
    fun loadTeasers(index: Int): List<TeaserInfo>
}
