package eventengine.evaluation

/**
 * Percentage targeting: a row matches when its dice roll (1..100) falls within the configured
 * percentage. A row decided before keeps its earlier outcome.
 */
class TargetingEvaluationData(
    private val previousOutcomes: Map<Int, Boolean> = emptyMap()
) : EvaluationData() {

    fun matches(rowNumber: Int, percentage: Int, dicePercentage: Int): Boolean =
        previousOutcomes[rowNumber] ?: (dicePercentage in 1..percentage)
}
