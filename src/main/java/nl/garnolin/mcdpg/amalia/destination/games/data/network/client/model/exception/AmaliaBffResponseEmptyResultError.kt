package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.model.exception

/**
 * Thrown when the BFF reports success but the response carries no result.
 */
internal object AmaliaBffResponseEmptyResultError : AmaliaBffResponseException(
    message = "Successful BFF response without a result",
)
