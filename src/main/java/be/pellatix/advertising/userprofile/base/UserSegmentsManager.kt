package be.pellatix.advertising.userprofile.base

/**
 * Gives the audience segments per category, and drops any it keeps.
 */
interface UserSegmentsManager {
    fun segments(): Map<String, Set<String>>
    fun resetCache()
}
