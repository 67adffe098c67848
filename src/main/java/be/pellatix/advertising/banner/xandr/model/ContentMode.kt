/*
 * Serializable enum of two modes, fit and fill; the lowercase constant names are also their
 * serialized values.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
public enum class ContentMode {
    fit,
    fill
}
