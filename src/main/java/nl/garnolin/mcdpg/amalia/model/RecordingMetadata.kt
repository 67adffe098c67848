/*
 * Capture start and end times kept as strings and read by Gson or kotlinx.serialization under
 * capitalized keys; the start has an empty default.
 */
package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordingMetadata(

    @SerializedName("CaptureStartUtc")
    @SerialName("CaptureStartUtc") val captureStartUtc: String = "",
    @SerializedName("CaptureEndUtc")
    @SerialName("CaptureEndUtc") val captureEndUtc: String
) : Emittable, java.io.Serializable {

    /**
     * Always emits an empty map, so neither capture time reaches map consumers.
     */
    override fun toMap(): HashMap<String, Any> = hashMapOf()
}
