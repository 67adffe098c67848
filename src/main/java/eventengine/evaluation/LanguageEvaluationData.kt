package eventengine.evaluation

/**
 * The user's language, as the device reports it.
 */
class LanguageEvaluationData(
    val language: String
) : EvaluationData()
