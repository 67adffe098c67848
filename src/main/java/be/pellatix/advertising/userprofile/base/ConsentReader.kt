package be.pellatix.advertising.userprofile.base

/**
 * Read side of a consent manager: whether the provider may collect data, and whether device ids
 * may be used.
 */
abstract class ConsentReader {
    open val hasConsent: Boolean
        get() = false

    abstract fun isDeviceClassAllowed(): Boolean
}
