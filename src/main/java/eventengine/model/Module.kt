package eventengine.model

import eventengine.evaluation.EvaluationData

/**
 * One targeting condition of a campaign: a configured value, how to compare against it, and how
 * its outcome joins the other conditions.
 */
interface Module<T> {
    val value: T
    val comparison: Comparison
    val rule: Rule
    val defaultComparison: Comparison get() = Comparison.EQUAL
    val defaultRule: Rule
    val type: ModuleType
    val extras: Map<String, String>

    suspend fun evaluate(evaluationData: EvaluationData): EvaluationResult
}
