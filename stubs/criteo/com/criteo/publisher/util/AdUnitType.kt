// Stand-in for com.criteo.publisher.util.AdUnitType of the Criteo SDK (library not served).
package com.criteo.publisher.util

/** The kinds of Criteo ad unit. */
enum class AdUnitType {
    CRITEO_BANNER,
    CRITEO_INTERSTITIAL,
    CRITEO_CUSTOM_NATIVE,
    CRITEO_REWARDED,
}
