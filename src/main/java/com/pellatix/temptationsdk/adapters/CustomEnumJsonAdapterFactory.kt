package com.pellatix.temptationsdk.adapters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes enums by their @Json name, or by the constant name when it has none. A value that matches
 * no constant is read as null instead of failing the whole document.
 */
internal class CustomEnumJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        if (!rawType.isEnum) return null
        @Suppress("UNCHECKED_CAST")
        return EnumAdapter(rawType as Class<out Enum<*>>).nullSafe()
    }

    private class EnumAdapter(enumType: Class<out Enum<*>>) : JsonAdapter<Enum<*>>() {
        private val constants: Array<out Enum<*>> = enumType.enumConstants
        private val names: Array<String> = Array(constants.size) { index ->
            val constant = constants[index]
            enumType.getField(constant.name).getAnnotation(Json::class.java)?.name ?: constant.name
        }

        override fun fromJson(reader: JsonReader): Enum<*>? {
            val value = reader.nextString()
            val index = names.indexOf(value)
            return if (index >= 0) constants[index] else null
        }

        override fun toJson(writer: JsonWriter, value: Enum<*>?) {
            if (value == null) writer.nullValue() else writer.value(names[value.ordinal])
        }
    }
}
