package com.dallania.module.network

import app.util.DateFormatter
import com.dallania.module.network.model.Moment
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.FromJson
import text.stripHtml

/** Adds readable date while parsing [ArticleItem] **/

internal class DateParseAdapter {
    private val dateParser = DateFormatter()

    /**
     * Runs after Moshi decodes the item. A null publicationDate leaves both derived fields null.
     * The fallback formatter is used only when formatDate returns null.
     */
    @FromJson
    fun fromJson(articleItem: ArticleItem): ArticleItem = articleItem.copy(
        title = articleItem.title?.stripHtml(),
        publicationDate = articleItem.publicationDate,
        formattedPublicationDate = articleItem.publicationDate?.let { date ->
            dateParser.formatDate(date) ?: dateParser.formatDateFallback(date)
        },
        publicationTimestamp = articleItem.publicationDate?.let { dateParser.parseTimestamp(it) },
    )

    @FromJson
    fun fromJson(moment: Moment): Moment = moment.copy(dateTimeFormatted = dateParser.formatTimestamp(moment.dateTime))
}
