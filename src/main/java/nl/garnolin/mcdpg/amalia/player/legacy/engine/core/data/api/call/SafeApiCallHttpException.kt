package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call

/**
 * Custom HTTP exception used when a call fails and no external exception is thrown to indicate it.
 * @param httpStatusCode the corresponding HTTP status code
 */
class SafeApiCallHttpException(
    val httpStatusCode: Int? = null,
) : Exception()
