/*
 * Chooses one stream from a list. Any adaptive stream wins first, then any stream of quality
 * "auto", then a progressive stream by a fixed quality ranking, and finally the first entry of the
 * whole list.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.exo

import nl.garnolin.mcdpg.amalia.model.Stream

internal class StreamPicker(val streams: List<Stream>) {
    fun pick(): Stream? {
        // An empty list yields null, and this check also keeps streams.first() below from
        // throwing.
        if (streams.isEmpty()) {
            return null
        }

        val maybeStream = firstInOrderOfPreferenceOrNull(
            streams,
            { it.type == "adaptive" },
            { it.quality == "auto" },
        )

        if (maybeStream != null) {
            return maybeStream
        }

        val progressiveStreams = streams.filter { it.type == "progressive" }

        // Example: with only progressive 1080p and 360p, 360p is picked because it ranks higher.
        // With no progressive match, the first stream of the full list is returned, whatever its
        // type.
        val resultStream = firstInOrderOfPreferenceOrNull(
            progressiveStreams,
            { it.quality == "720p" },
            { it.quality == "540p" },
            { it.quality == "480p" },
            { it.quality == "360p" },
            { it.quality == "1080p" },
        ) ?: streams.first()

        return resultStream
    }

    // Tries the predicates in order and returns the first element matching the earliest one that matches anything.
    private fun <T> firstInOrderOfPreferenceOrNull(
        iterable: Iterable<T>,
        vararg predicates: (T) -> Boolean
    ): T? {
        for (predicate in predicates) {
            val result = iterable.find(predicate)
            if (result != null) {
                return result
            }
        }
        return null
    }
}
