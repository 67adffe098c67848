/*
 * Lets headers be written as name with value; set replaces earlier values, and null becomes the
 * text null.
 */
package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.http.HeadersBuilder

class AmaliaHeadersBuilder(private val headersBuilder: HeadersBuilder) {
    infix fun String.with(value: Any?) {
        return headersBuilder.set(this, value.toString())
    }
}
