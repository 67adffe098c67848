package com.pellatix.temptationsdk.data.parser

import com.squareup.moshi.Moshi

class PayWallParser(val moshi: Moshi)  {

    /**
     * Parses a [response] String in to a [T] Object through the Moshi library.
     *
     * @property response is the the retrieved Json String from our API Endpoint.
     *
     * @return an [T] object according to the Json Response
     */
    fun <T> parseResponse(response: String, type: Class<T>): T? {
        // Moshi caches adapters by type, so asking for one on every call does not rebuild it each
        // time.
        return moshi.adapter(type).fromJson(response)
    }

}
