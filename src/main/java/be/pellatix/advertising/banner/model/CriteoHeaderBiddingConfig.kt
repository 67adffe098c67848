package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The Criteo ad unit of an ad slot and the sizes bid on; a missing key decodes as null.
 */
@Parcelize
@Serializable
data class CriteoHeaderBiddingConfig(
    val adUnitId: String? = null,
    val sizes: List<Size>? = null,
) : Parcelable
