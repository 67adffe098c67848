package be.pellatix.advertising.userprofile.base

/**
 * Told after a consent manager stored a new consent.
 */
fun interface ConsentChangeListener {
    fun onChange()
}
