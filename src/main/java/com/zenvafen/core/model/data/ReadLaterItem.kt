/*
 * Pairs an ArticleItem with a seen flag that starts false unless given.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class ReadLaterItem(val article: ArticleItem, val isSeen: Boolean = false)
