/*
 * Draws a toolbar whose title area holds an optional image, and gives a preview using white, black
 * and a drawable resource.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.common.ui.R

/**
 * Passes colour, icon tint and back handling straight to Toolbar and builds only the title
 * content, whose image height is capped at 45 dp.
 */
@Composable
@Suppress("LongParameterList")
fun ImageToolbar(
    color: Color,
    image: Painter?,
    iconTint: Color,
    onBackEnabled: Boolean = true,
    onBack: () -> Unit,
) {
    Toolbar(
        titleContent = {
            // Without an image the toolbar shows no content.
            image ?: return@Toolbar

            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier.heightIn(max = 45.dp),
            )
        },
        color = color,
        iconTint = iconTint,
        onBackEnabled = onBackEnabled,
        onBack = onBack
    )
}

@Preview
@Composable
fun PreviewImageToolbar() {
    // Inside with(Color), White and Black resolve to the constants on the Color companion.
    with(Color) {
        val color = White
        val iconColor = Black
        // onBackEnabled is left at its default of true, and the back action does nothing.
        ImageToolbar(
            color = color,
            iconTint = iconColor,
            image = painterResource(id = R.drawable.googleg_disabled_color_18),
            onBack = {}
        )
    }
}
