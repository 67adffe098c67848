/*
 * Builds a full-width completion screen from GameCompletedSuccessData: a theme background, a
 * confetti layer, and a centered column with the icon, title, subtitle and an optional close
 * button. Colors and text styles come from composition locals. The same background color is also
 * handed to the image and the button.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import confetti.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource
import nl.garnolin.mcdpg.amalia.game.player.gameview.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography
import java.util.concurrent.TimeUnit

@Composable
fun GameCompletedSuccess(
    data: GameCompletedSuccessData,
    modifier: Modifier = Modifier,
) {
    // Both theme values come from composition locals, so this must run inside a provider of the
    // game container theme, as the preview does with PreviewTheme.
    val textStyle = LocalGameContainerTypography.current
    val background = LocalGameContainerColors.current.completedSuccessBackground
    Box(
        modifier = modifier.fillMaxWidth().background(background),
        contentAlignment = Alignment.Center,
    ) {
        // Emitted first in the Box, so the column drawn after it paints over the confetti.
        ConfettiAnimation()
        Column(
            modifier =
                Modifier
                    .padding(30.dp)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With the weight of 4 below, free vertical space splits 1:4, placing the content
            // about a fifth of the way down and the button near the bottom.
            Spacer(Modifier.weight(1f))
            SuccessImage(data.iconImage, background)
            Spacer(Modifier.height(30.dp))
            Text(
                text = data.title,
                style = textStyle.completedSuccessTitle,
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = data.subtitle,
                style = textStyle.completedSuccessSubtitle,
            )
            Spacer(Modifier.weight(4f))
            // close is a data class val, so this check smart-casts it for the reads below; without
            // close no button is drawn.
            if (data.close != null) {
                SecondaryButton(
                    backgroundColor = background,
                    textStyle = textStyle.completedSuccessSecondaryButtonText,
                    text = data.close.closeText,
                    onClick = data.close.onClose,
                )
            }
        }
    }
}

@Composable
private fun ConfettiAnimation() {
    // At 0.7 alpha the background shows through. Particles start centered just above the top edge,
    // spread in all directions at speeds up to 40, and after a 500 ms delay come at 2000 per
    // second for 5 seconds, about 10,000 in total.
    KonfettiView(
        modifier = Modifier.fillMaxWidth().alpha(0.7f),
        parties =
            listOf(
                Party(
                    speed = 0f,
                    maxSpeed = 40f,
                    damping = 0.9f,
                    spread = 360,
                    position = Position.Relative(0.5, -0.1),
                    emitter = Emitter(duration = 5, TimeUnit.SECONDS).perSecond(2000),
                    delay = 500,
                ),
            ),
    )
}

/**
 * Shows the screen with sample text, a remote icon and a no-op close action in the theme chosen by
 * isDarkTheme.
 */
@Composable
fun PreviewGameSuccessScreen(
    isDarkTheme: Boolean,
) {
    PreviewTheme(isDarkTheme) {
        GameCompletedSuccess(
            data =
                GameCompletedSuccessData(
                    title = "Gefeliciteerd!",
                    subtitle = "Je hebt de puzzel opgelost!",
                    iconImage = AmaliaImageResource.Url("https://images.example/imgix/dfa27707-0025-44a2-89e5-249c6851dc6a.png"),
                    close = GameCompletedSuccessData.Close(closeText = "Sluiten") {},
                ),
        )
    }
}
