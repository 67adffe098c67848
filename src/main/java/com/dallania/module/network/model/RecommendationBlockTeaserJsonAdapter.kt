/*
 * Converts RecommendationBlockTeaser to and from JSON with Moshi, using one nullable-string
 * adapter for both keys. fromJson tracks the keys it sees in _mask0. When both appear, it builds
 * through the primary constructor. Otherwise it builds through the default-argument constructor,
 * which is cached in constructorRef after the first lookup. toJson writes title, then subtitle.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class RecommendationBlockTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecommendationBlockTeaser>() {
    /**
     * Index 0 is title and index 1 is subtitle, matching mask bits 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<RecommendationBlockTeaser>? = null

    public override fun fromJson(reader: JsonReader): RecommendationBlockTeaser {
        var title: String? = null
        var subtitle: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is kept as null and still clears the bit, so it counts as
                    // present.
                    title = this.nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x00000001).inv()
                }
                1 -> {
                    subtitle = this.nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and (0x00000002).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, which means both keys were present.
        if (_mask0 == 0xfffffffc.toInt()) {
            return RecommendationBlockTeaser(
                title = title,
                subtitle = subtitle
            )
        } else {
            // Missing properties get their defaults through the synthetic constructor.
            val localConstructor: Constructor<RecommendationBlockTeaser> = this.constructorRef ?:
                RecommendationBlockTeaser::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, if only subtitle was present, _mask0 is 0xfffffffd. Bit 0 is still set,
            // which tells the constructor to give title its default of null.
            return localConstructor.newInstance(
                title,
                subtitle,
                _mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Null title or subtitle is passed to the writer, whose serializeNulls setting decides whether
     * the key is written.
     */
    public override fun toJson(writer: JsonWriter, value_: RecommendationBlockTeaser?) {
        if (value_ == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        this.nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RecommendationBlockTeaser").append(')')
    }
}
