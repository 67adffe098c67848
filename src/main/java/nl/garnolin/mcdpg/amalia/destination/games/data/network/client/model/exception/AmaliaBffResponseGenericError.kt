package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception

/**
 * Internal exception wrapper for a generic BFF response failure.
 *
 * @property code The error code returned by the server.
 * @property msg The error message returned by the server.
 */
internal data class AmaliaBffResponseGenericError(
    val code: Int,
    val msg: String,
) : AmaliaBffResponseException(
    message = "Code: $code, Message: $msg",
)
