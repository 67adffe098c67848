/*
 * Holds the video-start tracking URL, read by Gson or kotlinx.serialization under the key
 * onVideoStart, and emits it as a map.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ProductionInfoTracking(
    @SerializedName("onVideoStart")
    @SerialName("onVideoStart") val onVideoStartUrl: String?
) : Emittable, java.io.Serializable {

    /**
     * The map key matches the serialized name, and a null URL stays a null value.
     */
    override fun toMap(): HashMap<String, Any?> = hashMapOf(
        "onVideoStart" to onVideoStartUrl
    )
}
