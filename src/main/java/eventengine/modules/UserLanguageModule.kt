/*
 * Matches the language carried by language evaluation data against a fixed value and combines the
 * comparison outcome under the rule, which defaults to AND.
 */
package eventengine.modules

import eventengine.model.Comparison
import eventengine.model.ComparisonResult
import eventengine.model.EvaluationResult
import eventengine.model.Module
import eventengine.model.ModuleType
import eventengine.model.Rule
import eventengine.evaluation.EvaluationData
import eventengine.evaluation.LanguageEvaluationData

class UserLanguageModule(
    override val value: String,
    override val comparison: Comparison,
    override val rule: Rule,
    private val rowNumber: Int
) : Module<String> {
    override val defaultRule: Rule get() = Rule.AND
    override val type: ModuleType = ModuleType.USER_LANGUAGE
    override val extras: Map<String, String> get() = mapOf()

    override suspend fun evaluate(
        evaluationData: EvaluationData
    ): EvaluationResult {
        // Data of any other type is a non-match.
        val result = when {
            // A match needs exact equality with value, and any mismatch maps to LOWER, so GREATER
            // is never produced: for example, value en with language fr gives LOWER.
            evaluationData is LanguageEvaluationData -> evaluationData.compare(
                if (evaluationData.language == value) ComparisonResult.EQUAL else ComparisonResult.LOWER,
                comparison.getOrDefault(defaultComparison)
            )
            else -> false
        }

        return evaluationData.result(result, rule.getOrDefault(defaultRule))
    }

}
