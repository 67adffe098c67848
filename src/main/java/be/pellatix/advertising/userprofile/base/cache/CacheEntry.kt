/*
 * Serializable cache record pairing an optional value with its expiration date string.
 */
package be.pellatix.advertising.userprofile.base.cache

import kotlinx.serialization.Serializable

@Serializable
internal data class CacheEntry(val value: String?, val date: String)
