/*
 * Groups a region with its articles and ticker data as one immutable value.
 */
package app.region2

import com.dallania.module.network.model.TickerAction
import com.pritefen.region.Region
import com.zenvafen.core.model.data.ArticleItem

/**
 * Every field has a default, so ActiveRegionData() gives empty lists, a new TickerAction and a
 * null region.
 */
data class ActiveRegionData(val regionArticles: List<ArticleItem> = ArrayList(),
                            val regionTickerArticles: List<ArticleItem>? = ArrayList(),
                            val tickerAction: TickerAction? = TickerAction(),
                            val region: Region? = null)
