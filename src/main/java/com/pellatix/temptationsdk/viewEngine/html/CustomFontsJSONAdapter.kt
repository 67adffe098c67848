package com.pellatix.temptationsdk.viewEngine.html

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class CustomFontsJSONAdapter {
    @ToJson
    private fun toJson(writer: JsonWriter, map: Map<String, List<String>>) {
        writer.beginObject()
        map.forEach {
            val familyKey = it.key
            val fontDefinition = it.value

            writer.name(familyKey)
            writer.beginArray()
            fontDefinition.forEach {
                writer.beginObject()
                writer.name("url")
                writer.value(it)
                writer.endObject()
            }
            writer.endArray()
        }
        writer.endObject()
    }

}
