package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Header bidding settings of an ad slot in the config service; a missing key decodes as null.
 */
@Parcelize
@Serializable
data class HeaderBiddingConfig(
    val criteo: CriteoHeaderBiddingConfig? = null,
) : Parcelable
