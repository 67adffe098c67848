/*
 * Reports no segments and has no cache to reset for in-house data.
 */
package be.pellatix.advertising.inhousedata

import be.pellatix.advertising.userprofile.base.UserSegmentsManager

internal class InHouseDataUserSegmentsManager : UserSegmentsManager {
    override fun resetCache() {}

    override fun segments(): Map<String, Set<String>> = mapOf()
}
