/*
 * Holds a shared 250 millisecond delay named for the tab indicator's slide-in.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.variant

import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object Constants {

    val tabIndicatorSlideInDelay = 250.toDuration(DurationUnit.MILLISECONDS)
}
