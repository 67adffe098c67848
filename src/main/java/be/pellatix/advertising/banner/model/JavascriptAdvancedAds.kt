/*
 * Serializable, parcelable sealed hierarchy of advanced JavaScript ad settings, with the
 * interscroller subtype picked by its serial name.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class JavascriptAdvancedAds : Parcelable {

    @Serializable
    @SerialName("interscroller")
    @Parcelize
    data class InterscrollerAdConfig(
            val androidInterscrollerOffset: Int? = 0) : JavascriptAdvancedAds()
}
