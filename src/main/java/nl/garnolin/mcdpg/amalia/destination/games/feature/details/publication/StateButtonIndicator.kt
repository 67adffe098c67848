/*
 * Renders a theme-styled call-to-action pill for a game's progress state, or nothing at all. The
 * public composable reads the CTA styles from LocalThemeData and maps the state to a style and a
 * string key. It then delegates to a private overload, which draws a rounded, bordered Surface
 * around a padded label. Idle and Unsupported share the primary style and the play label, and
 * Started uses the secondary style with the continue label. Completed and any other state emit
 * nothing. The label comes from LocalStringProvider and is uppercased when the theme asks for all
 * caps.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/**
 * Shows the Idle state inside PreviewRoot, once in light mode and once in night mode.
 */
@Composable
@Preview(name = "StateButtonIndicator Idle")
@Preview(name = "StateButtonIndicator Idle Night", uiMode = UI_MODE_NIGHT_YES)
fun PreviewStateButtonIndicatorIdle() {
    PreviewRoot {
        StateButtonIndicator(
            progressState = GamePublicationItem.ProgressState.Idle,
            textStyle = TextStyle.Default
        )
    }
}

@Composable
@Preview(name = "StateButtonIndicator Started")
@Preview(name = "StateButtonIndicator Started Night", uiMode = UI_MODE_NIGHT_YES)
fun PreviewStateButtonIndicatorStarted() {
    PreviewRoot {
        StateButtonIndicator(
            progressState = GamePublicationItem.ProgressState.Started,
            textStyle = TextStyle.Default
        )
    }
}

/**
 * When the state maps to no button, nothing is emitted, so the modifier is dropped and the
 * caller's layout gets no space for it.
 */
@Composable
internal fun StateButtonIndicator(
    progressState: GamePublicationItem.ProgressState,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val theme = LocalThemeData.current
    val cta = theme.cta

    // Idle and Unsupported share one branch, so both show the same play call-to-action.
    when (progressState) {
        GamePublicationItem.ProgressState.Idle,
        GamePublicationItem.ProgressState.Unsupported ->
            StateButtonIndicator(
                data = cta.primary,
                key = StringKey.Destination.Game.PlayGameCta,
                showAsSkeleton = showAsSkeleton,
                textStyle = textStyle,
                modifier = modifier
            )

        GamePublicationItem.ProgressState.Started ->
            StateButtonIndicator(
                data = cta.secondary,
                key = StringKey.Destination.Game.ContinueGameCta,
                showAsSkeleton = showAsSkeleton,
                textStyle = textStyle,
                modifier = modifier
            )

        is GamePublicationItem.ProgressState.Completed -> Unit // Nothing to show

        else -> Unit
    }
}

/**
 * This overload is picked by its parameter list, not its name, and draws whichever style and label
 * the public function chose.
 */
@Composable
private fun StateButtonIndicator(
    data: ButtonThemeData,
    key: StringKey,
    showAsSkeleton: Boolean,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    val backgroundColor = data.colors.background
    val borderColor = data.colors.border
    // cornerRadius is a plain theme number turned into dp, so a value of 8 rounds every corner by
    // 8.dp.
    val outerShape = RoundedCornerShape(size = data.cornerRadius.dp)

    // The skeleton modifier goes on the outer Surface, so the placeholder covers the whole pill,
    // border included.
    Surface(
        modifier = modifier.skeleton(isVisible = showAsSkeleton),
        color = backgroundColor,
        border = BorderStroke(width = 1.dp, color = borderColor),
        shape = outerShape
    ) {
        val stringProvider = LocalStringProvider.current
        Text(
            text = stringProvider.getString(key).run {
                when (data.capitalisation) {
                    // Kotlin's uppercase() uses the invariant locale, so the result does not
                    // depend on the device language.
                    ButtonThemeData.Capitalisation.AllCaps -> uppercase()
                    ButtonThemeData.Capitalisation.NoTransformation -> this
                }
            },
            modifier =
                Modifier.padding(
                    horizontal = 15.dp,
                    vertical = 5.dp
                ),
            color = data.colors.label,

            style = textStyle
        )
    }
}
