/*
 * Decides whether evaluation data matches a targeting rule by passing the row number, target value
 * and dice percentage to the data's own matching check. The resulting boolean is then combined
 * through the data's result under this module's rule, which falls back to AND.
 */
package eventengine.modules

import eventengine.model.Comparison
import eventengine.model.EvaluationResult
import eventengine.model.Module
import eventengine.model.ModuleType
import eventengine.model.Rule
import eventengine.evaluation.EvaluationData
import eventengine.evaluation.TargetingEvaluationData

class TargetingModule(
    override val value: Int,
    override val comparison: Comparison,
    override val rule: Rule,
    val rowNumber: Int,
    var dicePercentage: Int
) : Module<Int> {
    override val defaultRule: Rule get() = Rule.AND
    override val type = ModuleType.TARGETING

    override val extras: Map<String, String> get() = mapOf()

    override suspend fun evaluate(evaluationData: EvaluationData): EvaluationResult {
        // Any data that is not targeting data yields false, and matches is never called.
        val result = when (evaluationData) {
            is TargetingEvaluationData -> {
                evaluationData.matches(rowNumber, value, dicePercentage)
            }
            else -> false
        }

        return evaluationData.result(result, rule.getOrDefault(defaultRule))
    }

}
