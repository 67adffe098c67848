package text

object Strings {
    /**
     * The video id in a video URL: the run of at least [idLength] digits after "-" or "~p" that ends the path
     * or a path segment, as in ".../video/titel-123456" or ".../video/~p123456"; null when there is none.
     */
    fun videoIdFromUrl(url: String, idLength: Int): String? =
        Regex("(?:-|~p)(\\d{$idLength,})(?:$|/|\\?)").find(url)?.groupValues?.get(1)
}
