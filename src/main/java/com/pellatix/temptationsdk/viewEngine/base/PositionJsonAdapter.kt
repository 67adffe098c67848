/*
 * Moshi adapter that stores a Position as a plain JSON string: reading passes the next string
 * token to Position.fromName, and writing emits the value's name.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class PositionJsonAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader): Position {
        return Position.fromName(jsonReader.nextString())
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Position) {
        writer.value(value.name)
    }
}
