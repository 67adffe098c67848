package nl.garnolin.mcdpg.amalia.network

/**
 * The backend set the SDK talks to. Each environment holds the base URLs (scheme and host, no
 * trailing path, since request paths start with "/") of the APIs the SDK calls, and the key the
 * ad-targeting API expects for that environment.
 */
sealed class AmaliaEnvironment(
    val mcWorld: String,
    val omny: String,
    val tts: String,
    val mcGames: String,
    val advertising: String,
    val targetApiKey: String,
) {
    data object Production : AmaliaEnvironment(
        mcWorld = "https://mcworld.production.example",
        omny = "https://omny.production.example",
        tts = "https://tts.production.example",
        mcGames = "https://games.production.example",
        advertising = "https://target.production.example",
        targetApiKey = "production",
    )

    data object Acceptance : AmaliaEnvironment(
        mcWorld = "https://mcworld.acceptance.example",
        omny = "https://omny.acceptance.example",
        tts = "https://tts.acceptance.example",
        mcGames = "https://games.acceptance.example",
        advertising = "https://target.acceptance.example",
        targetApiKey = "acceptance",
    )
}
