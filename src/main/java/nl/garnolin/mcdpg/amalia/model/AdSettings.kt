/*
 * Serializable ad limits for redirects and video load timeout, kept from code shrinking by @Keep.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class AdSettings(
    val maxRedirects: Int,
    val loadVideoTimeout: Long
)
