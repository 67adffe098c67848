package eventengine.model

/**
 * How a module compares the measured value with its configured value. DEFAULT lets the module pick.
 */
enum class Comparison {
    EQUAL,
    NOT_EQUAL,
    GREATER_THAN,
    LOWER_THAN,
    DEFAULT;

    fun getOrDefault(default: Comparison): Comparison = if (this == DEFAULT) default else this
}
