package nl.garnolin.mcdpg.amalia.model

import android.net.Uri
import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val alt: String = "",
    val src: String? = "",
    val baseUrl: String = "",
    val params: Map<String, String?> = emptyMap(),
    var builtUrl: String? = null
) : Emittable, java.io.Serializable {

    companion object {
        private const val MAX_PREDEFINED_WIDTH = 1100
        private const val INCREMENTAL = 100
        private const val DEFAULT_DESIRED_WIDTH = 720

        /**
         * Counts down 1100, 1000, …, 0, so the first match in a forward scan is the largest width
         * not above the request.
         */
        val PREDEFINED_WIDTHS by lazy {
            MAX_PREDEFINED_WIDTH downTo 0 step INCREMENTAL
        }
    }

    fun buildUrl(desiredWidth: Int = -1): String {
        // A non-empty cached builtUrl is returned as is, so later calls ignore desiredWidth; a
        // null or empty value triggers a rebuild.
        if ((builtUrl ?: "").isNotEmpty()) {
            return builtUrl ?: ""
        }

        // If parsing or building throws, an empty string is returned and builtUrl keeps its
        // previous value.
        return try {
            // Copy the query parameters
            val builder = Uri.parse(baseUrl).buildUpon()
            // Entries with a null value are skipped.
            params.forEach { (key: String, value: String?) ->
                if (value != null) {
                    builder.appendQueryParameter(key, value)
                }
            }

            // Append the image width
            builder.appendWidthParameter(desiredWidth)

            // Build the url
            builtUrl = builder.build().toString()
            builtUrl ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    private fun Uri.Builder.appendWidthParameter(desiredWidth: Int): Uri.Builder {
        // Zero or a negative width, including the default -1, gets the fixed width of 720.
        if (desiredWidth <= 0) {
            appendQueryParameter("w", DEFAULT_DESIRED_WIDTH.toString())
            return this
        }

        // Choose the nearest preferred width
        var candidateWidth = -1
        // Keeps later, smaller widths from overwriting the first match, since forEach cannot
        // break.
        var isWidthSet = false
        PREDEFINED_WIDTHS.forEach { predefinedWidth ->
            if (desiredWidth >= predefinedWidth && !isWidthSet) {
                // The match is raised by one step, so 750 and 700 both give 800 and anything over
                // 1100 gives 1200.
                candidateWidth = predefinedWidth + INCREMENTAL
                isWidthSet = true
            }
        }

        // Add the image width parameter to this builder
        if (candidateWidth > 0) {
            appendQueryParameter("w", candidateWidth.toString())
        }

        return this
    }


    override fun toString(): String {
        return "Image(alt= '$alt', src='$src', baseUrl='$baseUrl', params=$params)"
    }

    /**
     * builtUrl is left out of the map.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            Pair<String, Any?>("alt", alt),
            Pair<String, Any?>("baseUrl", baseUrl),
            Pair<String, Any?>("params", params),
            Pair<String, Any?>("src", src),
        )
    }
}
