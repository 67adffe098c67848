package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception

/**
 * Exception wrapper for BFF response failure.
 *
 * @param message The exception message.
 */
sealed class AmaliaBffResponseException(
    message: String,
) : Exception(message)
