/*
 * Decodes JSON strings into an Action or a string-keyed map through one Moshi instance built with
 * no custom adapters, each adapter created once per parser.
 */
package com.pellatix.temptationsdk.data.parser

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MessageParser {

    private val moshi = Moshi.Builder().build()

    private val actionAdapter = moshi.adapter(Action::class.java)
    /**
     * Values typed Any take Moshi's default types, so numbers arrive as Double: {"n":3} yields
     * 3.0.
     */
    private val analyticsAdapter : JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(
        Map::class.java,
        String::class.java,
        Any::class.java
    ))

    fun parseAction(input: String): Action? {
        return actionAdapter.fromJson(input)
    }

    fun parseAnalytics(input: String): Map<String, Any>? {
        return analyticsAdapter.fromJson(input)
    }
}
