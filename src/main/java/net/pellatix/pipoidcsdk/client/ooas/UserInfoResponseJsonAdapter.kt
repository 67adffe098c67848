/*
 * Turns the account JSON object into a UserInfoResponse and back, requiring a non-null email and
 * skipping every other key. Moshi finds this adapter by its name beside the @JsonClass type, and
 * OoasClient's converter uses it to decode response bodies.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserInfoResponseJsonAdapter(moshi: Moshi): JsonAdapter<UserInfoResponse>() {
      
    private val options: JsonReader.Options = JsonReader.Options.of("email")
      
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
      
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("UserInfoResponse").append(')')
    }
    
    override fun fromJson(reader: JsonReader): UserInfoResponse {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options (0 for email), or -1 for
            // any other key.
            when (reader.selectName(options)) {
                // An explicit null email throws a JsonDataException instead of leaving the field
                // unset.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no email key appeared at all, the missing-property exception is thrown, so a parsed
        // result always has an email.
        return UserInfoResponse(
            email = email ?: throw Util.missingProperty("email", "email", reader).let { throw it
        })
    }
      
    override fun toJson(writer: JsonWriter, response: UserInfoResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, response.email)
        writer.endObject()
    }
}
