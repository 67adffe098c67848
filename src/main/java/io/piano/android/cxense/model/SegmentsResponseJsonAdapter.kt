/*
 * Converts between a JSON object and SegmentsResponse, reading the "segments" array into ids and
 * writing it back under the same key. fromJson walks the object's names using the options table
 * and hands the list to a Moshi-provided adapter. It records in mask0 whether ids was seen, then
 * chooses a constructor. When segments is absent, the default empty list comes from Kotlin's
 * default-arguments constructor, which is found by reflection and kept in constructorRef.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SegmentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SegmentsResponse>() {
    /**
     * Index 0 of this table is "segments"; selectName returns -1 for every other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("segments")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; two threads on a first
     * call may each look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<SegmentsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SegmentsResponse)"

    override fun fromJson(reader: JsonReader): SegmentsResponse {
        var ids: List<String>? = null
        // A set bit 0 means ids still needs its default; all bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ids = listOfStringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than replaced by the default empty
                    // list.
                    if (ids == null) {
                        throw Util.unexpectedNull("ids", "segments", reader)
                    }
                    mask0 = mask0 and (1).inv() // inv() == -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves mask0 at -1 and takes the reflective path, giving an empty ids;
        // {"segments":["a"]} gives -2 and a direct call.
        if (mask0 == -2) {
            // Every defaulted parameter was present, so the primary constructor is used directly
            return SegmentsResponse(ids = ids as List<String>)
        }
        val localConstructorRef = constructorRef
        return if (localConstructorRef == null) {
            val constructor = SegmentsResponse::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
            // The arguments are ids (null when absent), the mask and a null for the marker
            // parameter.
            constructor.newInstance(ids, mask0, null)
        } else {
            localConstructorRef.newInstance(ids, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SegmentsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("segments")
        listOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
