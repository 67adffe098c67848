/*
 * Converts ImageCarouselPictureItem to and from JSON and honours the Kotlin default on
 * trackingEvents. fromJson records in a bit mask whether the trackingEvents key was seen. If it
 * was, it calls the primary constructor; if not, it calls Kotlin's defaults constructor, found by
 * reflection and cached. toJson always writes url, picture and trackingEvents.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * [JsonAdapter] for [ImageCarouselPictureItem].
 */
@Suppress(
    "unused",
    "DEPRECATION",
    "UNCHECKED_CAST",
    "RedundantRequireNotNullCall",
    "USELESS_CAST"
)
class ImageCarouselPictureItemJsonAdapter(moshi: Moshi) : JsonAdapter<ImageCarouselPictureItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "picture", "trackingEvents")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )

    private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(
        Picture::class.java, emptySet(), "picture"
    )

    /**
     * Builds List<TrackingEvents> with Types so that Moshi resolves a list adapter aware of the
     * element type.
     */
    private val nullableListOfTrackingEventsAdapter: JsonAdapter<List<TrackingEvents>?> =
        moshi.adapter(
        Types.newParameterizedType(List::class.java, TrackingEvents::class.java),
            emptySet(), "trackingEvents"
    )

    @Volatile
    private var constructorRef: Constructor<ImageCarouselPictureItem>? = null

    override fun fromJson(reader: JsonReader): ImageCarouselPictureItem {
        var url: String? = null
        var picture: Picture? = null
        var trackingEvents: List<TrackingEvents>? = null

        reader.beginObject()
        // All bits start set, which means every parameter takes its default, and reading a key
        // clears that parameter's bit.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> picture = nullablePictureAdapter.fromJson(reader)
                2 -> {
                    trackingEvents = nullableListOfTrackingEventsAdapter.fromJson(reader)
                    // This clears bit 2, the third parameter: -1 and inv(0x04) gives 0xFFFFFFFB.
                    mask = mask and 0x04.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFB means the trackingEvents key was present, even with a JSON null value, so the
        // ordinary constructor is enough.
        if (mask == 0xFFFFFFFB.toInt()) {
            return ImageCarouselPictureItem(
                url = url,
                picture = picture,
                trackingEvents = trackingEvents,
            )
        } else {
            // Defaults constructor: the mask marks which parameters take their default values
            val localConstructor = constructorRef ?: ImageCarouselPictureItem::class.java.getDeclaredConstructor(
                String::class.java,
                Picture::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            // The arguments are the three values, the mask and a null marker. When the key was
            // missing the mask is still -1, so trackingEvents takes its default of null. Bits 0
            // and 1 have no effect because url and picture have no defaults.
            return localConstructor.newInstance(
                url,
                picture,
                trackingEvents,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ImageCarouselPictureItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)

        writer.name("picture")
        nullablePictureAdapter.toJson(writer, value.picture)

        writer.name("trackingEvents")
        nullableListOfTrackingEventsAdapter.toJson(writer, value.trackingEvents)

        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 46 is 21 + 24 + 1 characters.
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(").append("ImageCarouselPictureItem").append(')')
        return sb.toString()
    }
}
