/*
 * Compares the current time of day in a configured time zone against a fixed HH:mm time. The
 * stored time is parsed on every evaluate, and the data supplies the current time for that zone.
 * The before/after outcome is checked against the comparison, which defaults to GREATER_THAN, and
 * is then combined under the rule. Because timeZone is a var, a change affects later evaluations
 * and the extras.
 */
package eventengine.modules

import eventengine.model.Comparison
import eventengine.model.ComparisonResult
import eventengine.model.EvaluationResult
import eventengine.model.Module
import eventengine.model.ModuleType
import eventengine.model.Rule
import eventengine.evaluation.EvaluationData
import eventengine.evaluation.TimeEvaluationData
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone

class TimeModule(
    override val value: String,
    override val comparison: Comparison,
    override val rule: Rule,
    private val rowNumber: Int,
    var timeZone: TimeZone
) : Module<String> {

    companion object {}

    override val defaultComparison: Comparison get() = Comparison.GREATER_THAN
    override val defaultRule: Rule get() = Rule.AND
    override val type: ModuleType = ModuleType.TIME
    override val extras: Map<String, String> get() = mapOf("timezone" to timeZone.displayName)

    override suspend fun evaluate(evaluationData: EvaluationData): EvaluationResult {
        val result = when (evaluationData) {
            is TimeEvaluationData -> {
                // value holds a time of day as HH:mm
                val comparisonTime = LocalTime.parse(value, DateTimeFormatter.ofPattern("HH:mm"))
                val currentTime = evaluationData.currentTime(timeZone)
                // isAfter is strict, so an equal time maps to LOWER and EQUAL is never produced:
                // with value 09:30, a current time of 09:30 gives LOWER and 09:31 gives GREATER.
                evaluationData.compare(
                    if (currentTime.isAfter(comparisonTime))
                        ComparisonResult.GREATER else ComparisonResult.LOWER,
                    comparison.getOrDefault(defaultComparison)
                )
            }
            else -> false
        }

        return evaluationData.result(result, rule.getOrDefault(defaultRule))
    }
}
