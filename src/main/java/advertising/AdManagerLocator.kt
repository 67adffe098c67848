/*
 * Exposes AdvertisementHandler's ad factory, which throws if read before initialize runs.
 */
package advertising

object AdManagerLocator {
    val adManager get() = AdvertisementHandler.adManager
}
