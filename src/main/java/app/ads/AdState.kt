/*
 * Immutable ad state: ads keyed by integer, plus one pending unhandled ad URL.
 */
package app.ads

import advertising.AdState2

data class AdState(
    val ads: Map<Int, AdState2> = HashMap(),

    val unhandledAdUrl:String?= null
)
