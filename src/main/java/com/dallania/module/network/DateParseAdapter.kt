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
     * The fallback formatter (with milliseconds) is used only when formatIso returns null.
     */
    @FromJson
    fun fromJson(articleItem: ArticleItem): ArticleItem = articleItem.copy(
        title = articleItem.title?.stripHtml(),
        publicationDate = articleItem.publicationDate,
        timeSincePublication = articleItem.publicationDate?.let { date ->
            dateParser.formatIso(date) ?: dateParser.formatIsoMillis(date)
        },
        originalPubDate = articleItem.publicationDate,
    )

    @FromJson
    fun fromJson(moment: Moment): Moment = moment.copy(dateTimeFormatted = dateParser.formatTimestamp(moment.dateTime))
}
