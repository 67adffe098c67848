package eventengine.model

/**
 * Where the measured value lies against the configured value.
 */
enum class ComparisonResult {
    EQUAL,
    GREATER,
    LOWER
}
