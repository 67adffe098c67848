/*
 * Converts AccountSuperMenu to and from a JSON object with five optional string keys, all handled
 * by one shared nullable string adapter taken from the Moshi instance. fromJson walks the object
 * once, matching each key against the options table and storing its value in a local, then builds
 * the menu from those locals. toJson writes the same five keys in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class AccountSuperMenuJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountSuperMenu>() {

    /**
     * Order here defines the indices selectName returns, so the when branches below must stay in
     * step with it; for example "subtitleSignedIn" matches index 2 and fills _subtitleSignedIn.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle",
        "titleSignedOut",
        "subtitleSignedIn",
        "subtitleSignedOut",
        "buttonTitleSignedOut")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "_subtitle")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AccountSuperMenu {
        // Any key absent from the input leaves its local null, so the matching property ends up
        // null.
        var _subtitle: String? = null
        var _titleSignedOut: String? = null
        var _subtitleSignedIn: String? = null
        var _subtitleSignedOut: String? = null
        var _loginButtonText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> _subtitle = nullableStringAdapter.fromJson(reader)
            1 -> _titleSignedOut = nullableStringAdapter.fromJson(reader)
            2 -> _subtitleSignedIn = nullableStringAdapter.fromJson(reader)
            3 -> _subtitleSignedOut = nullableStringAdapter.fromJson(reader)
            4 -> _loginButtonText = nullableStringAdapter.fromJson(reader)
            -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
            }
        }
        reader.endObject()
        return AccountSuperMenu(_subtitle, _titleSignedOut, _subtitleSignedIn, _subtitleSignedOut,
                _loginButtonText)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AccountSuperMenu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_._subtitle)
        writer.name("titleSignedOut")
        nullableStringAdapter.toJson(writer, value_._titleSignedOut)
        writer.name("subtitleSignedIn")
        nullableStringAdapter.toJson(writer, value_._subtitleSignedIn)
        writer.name("subtitleSignedOut")
        nullableStringAdapter.toJson(writer, value_._subtitleSignedOut)
        writer.name("buttonTitleSignedOut")
        nullableStringAdapter.toJson(writer, value_._loginButtonText)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(38) {
                append("GeneratedJsonAdapter(")
                append("AccountSuperMenu")
                append(')')
            }
}
