package transformer

/**
 * Cleans the tag's parameters into strings: values "null" and "undefined" are dropped, one leading
 * and one trailing quote are stripped, and values left empty are dropped.
 */
object DefaultParameterBuilder : Transformer<Map<String, Any>, Map<String, String>> {

    private const val EMPTY_VALUE = ""
    private const val NULL_VALUE = "null"
    private const val UNDEFINED_VALUE = "undefined"
    private val CLEAN_TRAILING_QUOTE_REGEX = Regex("^\"|\"$")

    override fun build(input: Map<String, Any>): Map<String, String> =
        input.filterValues { it != UNDEFINED_VALUE && it != NULL_VALUE }
            .mapValues { CLEAN_TRAILING_QUOTE_REGEX.replace(it.value.toString(), "") }
            .filterValues { it != EMPTY_VALUE }
}
