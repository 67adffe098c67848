package com.pritefen

import android.os.Looper
import contentserver.ContentServer
import org.robolectric.Shadows.shadowOf
import start.ServedApp
import java.net.HttpURLConnection
import java.net.URI
import java.nio.file.Path

/**
 * The content server over a fresh copy of stubs/server/data (the app's sample documents that the feed, reader, search and
 * my-list tests read) with src/test/resources/feed-content's own documents over it, so a test may change its files.
 */
class FeedContent : AutoCloseable {
    val data: Path = ServedApp.data("feed-content")
    val server = ContentServer(data, 0)

    init {
        System.setProperty("content.server.url", server.url())
    }

    /** What the server answers to GET [path] (after a POST: the body posted there). */
    fun get(path: String): String {
        val connection = URI(server.url() + path).toURL().openConnection() as HttpURLConnection
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    override fun close() {
        server.close()
        System.clearProperty("content.server.url")
    }

    companion object {
        /** Runs the main looper until [value] gives non-null (at most 90 s). */
        fun <T> await(what: String, value: () -> T?): T {
            val end = System.currentTimeMillis() + 90_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                value()?.let { return it }
                check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
                Thread.sleep(10)
            }
        }
    }
}
