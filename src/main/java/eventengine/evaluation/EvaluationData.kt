package eventengine.evaluation

import eventengine.model.Comparison
import eventengine.model.ComparisonResult
import eventengine.model.EvaluationResult
import eventengine.model.Rule

/**
 * The measured state a module is evaluated against.
 */
abstract class EvaluationData {

    fun compare(comparisonResult: ComparisonResult, comparison: Comparison): Boolean =
        when (comparison) {
            Comparison.EQUAL -> comparisonResult == ComparisonResult.EQUAL
            Comparison.NOT_EQUAL -> comparisonResult != ComparisonResult.EQUAL
            Comparison.GREATER_THAN -> comparisonResult == ComparisonResult.GREATER
            Comparison.LOWER_THAN -> comparisonResult == ComparisonResult.LOWER
            Comparison.DEFAULT -> false
        }

    fun result(result: Boolean, rule: Rule): EvaluationResult = EvaluationResult(result, rule)
}
