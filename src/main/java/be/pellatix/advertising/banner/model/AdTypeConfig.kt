package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Enables or disables certain types of ads.
 */
@Parcelize
@Serializable
data class AdTypeConfig(
    val banner: Boolean? = null,
    val native: Boolean? = null,
    val video: Boolean? = null
) : Parcelable
