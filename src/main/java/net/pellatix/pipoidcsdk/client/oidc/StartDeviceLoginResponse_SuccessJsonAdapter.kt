/*
 * Converts StartDeviceLoginResponse.Success to and from JSON by hand with Moshi's streaming reader
 * and writer, mapping six snake_case keys to the properties. fromJson fills nullable locals while
 * walking the object and builds Success only after endObject, so each key must be present with a
 * non-null value. toJson writes all six keys in a fixed order. Both directions share one String
 * adapter and one Int adapter obtained from the Moshi instance.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import net.pellatix.pipoidcsdk.client.oidc.StartDeviceLoginResponse.Success

internal class StartDeviceLoginResponse_SuccessJsonAdapter(moshi: Moshi) :
    JsonAdapter<Success>() {
  /**
   * selectName returns an index into this list, so the when branches 0 to 5 must stay in the same
   * order; for example "interval" yields 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("verification_uri_complete",
      "verification_uri", "user_code", "device_code", "interval", "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verificationUriComplete")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "interval")

  /**
   * The capacity of 54 is exactly the length of the fixed label: 21 characters of prefix, 32 of
   * type name and the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("StartDeviceLoginResponse.Success").append(')') }

  override fun fromJson(reader: JsonReader): Success {
    // The locals start as null so that a key missing from the input can be told apart from one
    // that was read; the check happens when Success is built.
    var verificationUriComplete: String? = null
    var verificationUri: String? = null
    var userCode: String? = null
    var deviceCode: String? = null
    var interval: Int? = null
    var expiresIn: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with an explicit JSON null throws at once through unexpectedNull
        // instead of being treated as absent.
        0 ->
            verificationUriComplete = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationUriComplete"
                , "verification_uri_complete", reader)

        1 -> verificationUri = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("verificationUri", "verification_uri", reader)

        2 -> userCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("userCode", "user_code", reader)

        3 -> deviceCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceCode", "device_code", reader)

        4 -> interval = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("interval", "interval", reader)

        5 -> expiresIn = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expiresIn", "expires_in", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null and throws missingProperty here; a key that appears
    // twice keeps its last value.
    return Success(
        verificationUriComplete = verificationUriComplete ?: throw Util.missingProperty("verificationUriComplete", "verification_uri_complete", reader),
        verificationUri = verificationUri ?: throw Util.missingProperty("verificationUri", "verification_uri", reader),
        userCode = userCode ?: throw Util.missingProperty("userCode", "user_code", reader),
        deviceCode = deviceCode ?: throw Util.missingProperty("deviceCode", "device_code", reader),
        interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Success?) {
    // A null value is rejected here rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verification_uri_complete")
    stringAdapter.toJson(writer, value_.verificationUriComplete)
    writer.name("verification_uri")
    stringAdapter.toJson(writer, value_.verificationUri)
    writer.name("user_code")
    stringAdapter.toJson(writer, value_.userCode)
    writer.name("device_code")
    stringAdapter.toJson(writer, value_.deviceCode)
    writer.name("interval")
    intAdapter.toJson(writer, value_.interval)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }
}
