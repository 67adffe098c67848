package nl.garnolin.mcdpg.amalia.game.player.gameview.data

import android.net.Uri

/**
 * Builder class to create a URL from given query parameters.
 */
internal class ShareUrlBuilder {

    private fun buildShareUrl(uri: Uri, queryParams: Map<String, String>): String {
        val uriBuilder: Uri.Builder = uri.buildUpon()
        // Pairs are appended, never replaced, so a key already in the url's query appears twice.
        // Keys and values are percent-encoded.
        for ((key, value) in queryParams) {
            uriBuilder.appendQueryParameter(key, value)
        }
        val shareUrl: Uri = uriBuilder.build()
        return shareUrl.toString()
    }

    /**
     * Build the query parameters of the url with the key-value pairs of the [queryParams].
     *
     * @return the share url string.
     */
    fun build(url: String, queryParams: Map<String, String>): String {
        // Uri.parse does not validate, so a malformed url passes through unchanged.
        val uri = Uri.parse(url)
        return buildShareUrl(uri, queryParams)
    }
}
