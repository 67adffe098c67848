/*
 * Flat article record that the widget's network service builds for the list.
 */
package com.dallania.widgetnetbinnen

import androidx.annotation.Keep

@Keep
data class NetBinnenWidgetArticle(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val publicationDate: String,
    val paidContent: Boolean
)
