/*
 * Checks the time spent that the evaluation data reports, measured in the configured unit, against
 * a fixed threshold. A three-way comparison result is matched against the module's comparison,
 * which defaults to LOWER_THAN. The outcome is combined under the rule, which defaults to AND, and
 * the same unit is exposed in extras.
 */
package eventengine.modules

import eventengine.model.Comparison
import eventengine.model.ComparisonResult
import eventengine.model.EvaluationResult
import eventengine.model.Module
import eventengine.model.ModuleType
import eventengine.model.Rule
import eventengine.model.TimeUnit
import eventengine.evaluation.EvaluationData
import eventengine.evaluation.TimeSpentEvaluationData

class TimeSpentModule(
    override val value: Long,
    override val comparison: Comparison,
    override val rule: Rule,
    private val rowNumber: Int,
    val unit: TimeUnit
) : Module<Long> {

    companion object {}

    override val defaultComparison: Comparison get() = Comparison.LOWER_THAN
    override val defaultRule: Rule get() = Rule.AND
    override val extras: Map<String, String> get() = mapOf("timeunit" to unit.name)
    override val type = ModuleType.TIME_SPENT

    override suspend fun evaluate(evaluationData: EvaluationData): EvaluationResult {
        val result =  when (evaluationData) {
            is TimeSpentEvaluationData -> {
                val timeSpent = evaluationData.timeSpent(unit)
                // Example: with value 30 and 45 reported, the result is GREATER, which is then
                // checked against LOWER_THAN unless another comparison is set.
                evaluationData.compare(
                    if (timeSpent > value) ComparisonResult.GREATER
                    else if (timeSpent < value) ComparisonResult.LOWER
                    else ComparisonResult.EQUAL,
                    comparison.getOrDefault(defaultComparison)
                )
            }
            else -> false
        }

        return evaluationData.result(result, rule.getOrDefault(defaultRule))
    }
}
