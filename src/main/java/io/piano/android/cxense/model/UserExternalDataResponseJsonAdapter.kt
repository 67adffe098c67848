/*
 * Converts between a JSON object with a "data" array and UserExternalDataResponse, passing each
 * element to the UserExternalData adapter obtained from Moshi. fromJson reads only "data", skips
 * other keys, and records in mask0 whether "data" appeared. If it did, the primary constructor
 * receives the list. If not, Kotlin's default-arguments constructor is called by reflection so
 * items becomes the default empty list; that constructor is cached in constructorRef after the
 * first lookup.
 */
package io.piano.android.cxense.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserExternalDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserExternalDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfUserExternalDataAdapter: JsonAdapter<List<UserExternalData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, UserExternalData::class.java),
            emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<UserExternalDataResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserExternalDataResponse)"

    override fun fromJson(reader: JsonReader): UserExternalDataResponse {
        var items: List<UserExternalData>? = null
        // Starts with every bit set; clearing bit 0 records that items came from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = listOfUserExternalDataAdapter.fromJson(reader)
                    // {"data":null} throws here instead of falling back to the empty default.
                    if (items == null) {
                        throw Util.unexpectedNull("items", "data", reader)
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
        // Example: {"data":[]} gives -2 and a direct call; {"other":1} keeps -1 after the skip, so
        // the reflective path supplies the default.
        if (mask0 == -2) {
            // Every defaulted parameter was present, so the primary constructor is used directly
            return UserExternalDataResponse(items = items as List<UserExternalData>)
        }
        // Read once into a local so the null check and the call use the same value.
        val localConstructorRef = constructorRef
        return if (localConstructorRef == null) {
            val constructor = UserExternalDataResponse::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
            // The arguments are the list (null when absent), the mask and a null for the marker
            // parameter.
            constructor.newInstance(items, mask0, null)
        } else {
            localConstructorRef.newInstance(items, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserExternalDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Exactly one key, "data", is written, even when the list is empty.
        writer.beginObject()
        writer.name("data")
        listOfUserExternalDataAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
