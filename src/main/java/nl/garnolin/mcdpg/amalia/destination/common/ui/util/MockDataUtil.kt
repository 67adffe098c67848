/*
 * Fake data for previews and tests: random dates and durations from a caller-supplied Random, and
 * image URLs keyed by an id.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.util

import java.time.LocalDate

import kotlin.random.Random

public object MockDataUtil {
    /**
     * Picks an epoch day from zero up to, but not including, the fixed bound's epoch day, so the
     * result always falls before that date.
     */
    public fun getMockDate(
        random: Random,
    ): LocalDate =
        LocalDate.ofEpochDay(
            random.nextLong(
                LocalDate.of(2050, 1, 1).toEpochDay(),
            ),
        )

    /**
     * Returns a duration in milliseconds from 1,000 to 179,999, which is one second up to just
     * under three minutes.
     */
    public fun getMockMillis(
        random: Random,
    ): Long =
        random.nextLong(
            1_000,
            180_000,
        )

    /**
     * The same id always yields the same URL, and blur only appends a query parameter.
     */
    public fun getMockImageUrl(
        id: String,
        blur: Boolean = false,
    ): String =
        "https://picsum.photos/seed/$id/200" + (if (blur) "?blur=8" else "")
}
