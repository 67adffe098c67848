/*
 * Turns a publication result into display text. A non-null rank is returned as it is. Otherwise
 * the kind of value picks a string key, fills it with a formatted count or time, and resolves it
 * through the string provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import java.util.Locale
import kotlin.math.abs

class GamePublicationResultCompletedTextFormatter(
	private val stringProvider: StringProvider,
) {

	/**
	 * Sub-second parts are dropped by integer division: -65432 ms gives sign "-", 65 s, so
	 * "-1:05"; minutes are not capped at 59.
	 */
	private fun formatAsMMSS(milliseconds: Long): StringKey {
		val signPrefix = if (milliseconds < 0) "-" else ""
		val absoluteTotalSeconds = abs(milliseconds) / 1000
		val minutes = absoluteTotalSeconds / 60
		val seconds = absoluteTotalSeconds % 60
		// Pads single-digit seconds so 5 becomes "05".
		val secondsStrValue = if (seconds in 0..9) {
			"0$seconds"
		} else {
			"$seconds"
		}
		return StringKey.Destination.Game.Result.TimeInMMSS(
			mmss = "$signPrefix$minutes:$secondsStrValue",
		)
	}

	/**
	 * Only exactly 1 uses the singular key; 0 and negatives take the plural.
	 */
	private fun formatAttempts(value: Int): StringKey =
		if (value == 1) {
			StringKey.Destination.Game.Result.Attempts.Singular(
				attemptCount = "1",
			)
		} else {
			StringKey.Destination.Game.Result.Attempts.Plural(
				attemptsCount = "$value",
			)
		}

	private fun formatPoints(value: Float): StringKey =
		when {
			value == 1f -> StringKey.Destination.Game.Result.Points.Singular(
				pointCount = "1",
			)
			// Whole values drop the decimals, e.g. 3.0 becomes "3".
			value % 1 == 0f -> StringKey.Destination.Game.Result.Points.Plural(
				pointsCount = "${value.toInt()}",
			)
			else -> StringKey.Destination.Game.Result.Points.Plural(
				pointsCount = "%.2f".format(Locale.ROOT, value).trimEnd('0').trimEnd('.'),
			)
		}

	fun format(result: GamePublicationResult): String {
		// A rank is shown as is; otherwise the value is formatted through a string key
		result.rank?.let { return it }
		val resultKey = when (val resultValue = result.value) {
			is GamePublicationResult.Value.Attempts -> formatAttempts(resultValue.attempts)
			is GamePublicationResult.Value.Milliseconds -> formatAsMMSS(resultValue.milliseconds)
			is GamePublicationResult.Value.Points -> formatPoints(resultValue.points)
		}
		return stringProvider.getString(resultKey)
	}
}
