/*
 * Holds optional native ad settings that can be serialized and passed as a Parcelable; every field
 * defaults to null when absent.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NativeAdConfig(
    val callToActionCharacterFilter: String? = null,
    val callToActionDefaultText: String? = null,
    val rendererId: Float? = null,
    val fallbackTemplate: String? = null
) : Parcelable
