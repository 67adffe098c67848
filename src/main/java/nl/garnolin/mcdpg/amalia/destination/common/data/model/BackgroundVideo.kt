package nl.garnolin.mcdpg.amalia.destination.common.data.model

import android.net.Uri

import kotlinx.serialization.Serializable

/**
 * @property baseUrl URL of the background video source
 * @property params Params map of background video source
 */
@Serializable
data class BackgroundVideo(
    val baseUrl: String? = null,
    val params: Map<String, String> = emptyMap()
) {
    /**
     * Returns null when baseUrl is missing or building throws; each params entry is appended as an
     * encoded query parameter.
     */
    fun buildUrl(): String? {
        baseUrl ?: return null
        return try {
            Uri.parse(baseUrl).buildUpon().apply {
                params.forEach { (key, value) ->
                    appendQueryParameter(key, value)
                }
            }.build().toString()
        } catch (e: Exception) {
            null
        }
    }
}
