/*
 * Sends one dpg_campaign event carrying every non-empty query parameter whose name starts with
 * dpg_; null, opaque or unmatched URIs send nothing.
 */
package analytics

import android.net.Uri

class CampaignTracker(
    private val analyticsTracker: AnalyticsTracker = DefaultAnalyticsTracker()
) {

    private fun extractCampaignParams(uri: Uri): HashMap<String, Any?> {
        // Android's Uri query accessors throw on opaque URIs, so those return early with no
        // parameters.
        if (uri.isOpaque) return hashMapOf()
        val params = hashMapOf<String, Any?>()
        // For example, ?dpg_src=news&dpg_x=&utm=a yields only dpg_src=news, and a repeated name
        // keeps its first value.
        uri.queryParameterNames
            .filter { it.startsWith("dpg_") }
            .forEach { key ->
                uri.getQueryParameter(key)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { value ->
                        params[key] = value
                    }
            }
        return params
    }

    fun trackCampaign(uri: Uri?) {
        if (uri == null) return
        val params = extractCampaignParams(uri)
        if (params.isNotEmpty()) {
            analyticsTracker.trackEvent("dpg_campaign", params)
        }
    }
}
