/*
 * Turns a map of loosely typed values into string parameters, dropping placeholder values and
 * stripping surrounding quotes.
 */
package be.pellatix.advertising.userprofile.builder

internal object EventsParameterBuilder : Builder<Map<String, Any?>, Map<String, String>> {

    private const val EMPTY_VALUE = ""
    private const val NULL_VALUE = "null"
    private const val UNDEFINED_VALUE = "undefined"
    private val CLEAN_TRAILING_QUOTE_REGEX = Regex("^\"|\"$")

    override fun build(param: Map<String, Any?>): Map<String, String> {
        val cleanedParameters = param.filterValues { it != UNDEFINED_VALUE && it != NULL_VALUE && it != null }
        // The null and placeholder checks run on the raw values, before any quotes are stripped.
        // The regex removes only a leading and a trailing quote, so a quoted ab becomes ab, and a
        // value of just two quotes becomes empty and is dropped.
        return cleanedParameters.mapValues { CLEAN_TRAILING_QUOTE_REGEX.replace(it.value.toString(), "") }
            .filterValues { it != EMPTY_VALUE }
    }

}
