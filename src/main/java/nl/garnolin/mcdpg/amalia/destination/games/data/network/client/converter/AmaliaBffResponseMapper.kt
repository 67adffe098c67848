/*
 * Unwraps a BFF envelope into its result or turns it into an exception, depending on the
 * envelope's response type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception.AmaliaBffResponseEmptyResultError
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception.AmaliaBffResponseGenericError

@Suppress("ThrowsCount")
internal fun <ResultType> AmaliaBffResponse<ResultType>.requireResult(): ResultType =
    when (response) {
        AmaliaBffResponse.Type.Error -> throw AmaliaBffResponseGenericError(
            code = statusCode,
            msg = message.orEmpty(),
        )

        // A Success envelope with a null result is treated as an error, not returned as null.
        AmaliaBffResponse.Type.Success -> result ?: throw AmaliaBffResponseEmptyResultError
    }
