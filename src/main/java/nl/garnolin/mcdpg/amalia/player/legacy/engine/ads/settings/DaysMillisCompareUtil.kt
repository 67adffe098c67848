/*
 * Tells whether two millisecond timestamps are more than a given number of days apart.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.settings

private const val DAY_IN_MILLIS = 24 * 60 * 60 * 1000L

internal fun isMoreThanDaysCount(daysCount: Int, from: Long, to: Long): Boolean {
    return (to - from) > (daysCount * DAY_IN_MILLIS)
}
