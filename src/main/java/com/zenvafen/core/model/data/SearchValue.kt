/*
 * Holds a search query and its result text.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class SearchValue(
    val query: String,
    val search_result: String
) {
    /**
     * The map keys repeat the field names exactly.
     */
    fun toHashMap() = hashMapOf<String, Any>(
        "query" to query,
        "search_result" to search_result
    )
}
