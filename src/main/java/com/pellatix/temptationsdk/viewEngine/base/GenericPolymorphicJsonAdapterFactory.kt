package com.pellatix.temptationsdk.viewEngine.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Decodes a base type by the label found under a key of each JSON object and hands the object to the adapter
 * of the subtype mapped to that label. Several labels may map to the same subtype; the subtype's own adapter
 * reads the key again, so it is kept in the object.
 */
internal class GenericPolymorphicJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val key: String,
    private val labels: List<String>,
    private val subtypes: List<Type>,
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        val adapters = subtypes.map { moshi.adapter<Any>(it) }
        return PolymorphicAdapter(key, labels, subtypes, adapters).nullSafe()
    }

    class Builder<T>(private val baseType: Class<T>) {
        private var key: String = "type"
        private val labels = mutableListOf<String>()
        private val subtypes = mutableListOf<Type>()

        fun setKey(key: String): Builder<T> = apply { this.key = key }

        fun map(label: String, subtype: Class<out T>): Builder<T> = apply {
            require(label !in labels) { "Labels must be unique: $label" }
            labels.add(label)
            subtypes.add(subtype)
        }

        fun build(): JsonAdapter.Factory = GenericPolymorphicJsonAdapterFactory(baseType, key, labels.toList(), subtypes.toList())
    }

    private class PolymorphicAdapter(
        private val key: String,
        private val labels: List<String>,
        private val subtypes: List<Type>,
        private val adapters: List<JsonAdapter<Any>>,
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any? {
            val index = labelIndex(reader.peekJson())
            return adapters[index].fromJson(reader)
        }

        private fun labelIndex(peeked: JsonReader): Int {
            peeked.use { json ->
                json.beginObject()
                while (json.hasNext()) {
                    if (json.nextName() != key) {
                        json.skipValue()
                        continue
                    }
                    val label = json.nextString()
                    val index = labels.indexOf(label)
                    if (index < 0) {
                        throw JsonDataException("Expected one of $labels for key '$key' but found '$label'")
                    }
                    return index
                }
            }
            throw JsonDataException("Missing label for $key")
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            val index = subtypes.indexOf(value!!.javaClass)
            require(index >= 0) { "Expected one of $subtypes but found $value, a ${value.javaClass}" }
            adapters[index].toJson(writer, value)
        }
    }
}
