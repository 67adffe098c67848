package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.IOException

/**
 * Wrapper Class, Content-Type forced to be application/json
 * @param json payload to send
 */
class JsonRequestBody(val json: String) : RequestBody() {
    override fun contentType(): MediaType? {
        // Declares application/json with no charset parameter, while writeTo always encodes the
        // payload as UTF-8.
        return "application/json".toMediaType()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.writeString(json, Charsets.UTF_8)
    }
}
