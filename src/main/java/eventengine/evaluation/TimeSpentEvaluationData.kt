package eventengine.evaluation

import eventengine.model.TimeUnit

/**
 * Time spent in the app since [startMillis].
 */
class TimeSpentEvaluationData(
    private val startMillis: Long,
    private val nowMillis: () -> Long = System::currentTimeMillis
) : EvaluationData() {

    fun timeSpent(unit: TimeUnit): Long = unit.fromMillis(nowMillis() - startMillis)
}
