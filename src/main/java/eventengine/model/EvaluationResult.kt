package eventengine.model

/**
 * One module's outcome and the rule that joins it to the outcomes before it.
 */
data class EvaluationResult(
    val result: Boolean,
    val rule: Rule
)
