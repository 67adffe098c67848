/*
 * Lists the BFF hosts that can be targeted, each pairing a fixed or built base URL with a brand.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment

sealed class BffEnvironment(val baseUrl: String, open val brand: String) {

    data class Acceptance(override val brand: String) :
        BffEnvironment("https://bff-preview.acceptance.example", brand)

    data class RailwayDevelopmentAcceptance(override val brand: String) :
        BffEnvironment("https://bff.dev.acc.example", brand)

    data class Production(override val brand: String) :
        BffEnvironment("https://bff.production.example", brand)

    data class RailwayDevelopmentProduction(override val brand: String) :
        BffEnvironment("https://bff.dev.prod.example", brand)

    data class PullRequest(
        val id: String,
        override val brand: String,
    ) : BffEnvironment("https://bff-pr-$id.preview.example", brand)

    data class RailwayDevelopmentMock(override val brand: String) :
        BffEnvironment("https://bff.dev.mock.example", brand)

    data class Local(
        val localIp: String,
        val port: String = "8080",
        override val brand: String,
    ) : BffEnvironment("http://$localIp:$port", brand)
}
