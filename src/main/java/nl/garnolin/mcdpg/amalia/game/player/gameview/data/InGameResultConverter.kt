/*
 * Turns a textual result value and its unit name into an in-game result, parsing the value by unit
 * and passing the description through as the rank.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.data

/**
 * Convert the [unit] of a result from pgsdk to an [AmaliaGameEvent.InGameResult].
 */
internal class InGameResultConverter {
    /**
     * Unit matching is exact and case-sensitive, and any other unit throws
     * IllegalArgumentException. The value is parsed with toFloat, toLong or toInt, so "12.5"
     * succeeds for "Points" but throws NumberFormatException for "Attempts".
     */
    fun from(value: String, unit: String, description: String?): AmaliaGameEvent.InGameResult =
        when (unit) {
            "Points" ->
                AmaliaGameEvent.InGameResult(
                    rank = description,
                    value = AmaliaGameEvent.InGameResult.Value.Points(
                        points = value.toFloat(),
                    ),
                )

            "Milliseconds" ->
                AmaliaGameEvent.InGameResult(
                    rank = description,
                    value = AmaliaGameEvent.InGameResult.Value.Milliseconds(
                        milliseconds = value.toLong(),
                    ),
                )

            "Attempts" ->
                AmaliaGameEvent.InGameResult(
                    rank = description,
                    value = AmaliaGameEvent.InGameResult.Value.Attempts(
                        attempts = value.toInt(),
                    ),
                )

            else -> throw IllegalArgumentException("Unknown unit: $unit")
        }
}
