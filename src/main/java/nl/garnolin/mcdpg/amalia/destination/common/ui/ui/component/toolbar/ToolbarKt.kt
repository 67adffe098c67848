/*
 * Draws a full-width toolbar 64 dp high in the given color, with an optional back arrow on the
 * left and caller-supplied title content in the middle, plus a preview. The row splits its width
 * by weights 1:5:1, and each left-side branch takes the same single weight, so the title slot
 * keeps one width and position whether or not the back button is shown.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.component.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
fun Toolbar(
    color: Color,
    iconTint: Color,
    onBackEnabled: Boolean,
    onBack: () -> Unit,
    titleContent: @Composable () -> Unit = {},
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        color = color,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When this is false, onBack is never attached to anything and iconTint goes unused.
            if (onBackEnabled) {
                // The weight-1 box gives the button a slot as wide as the spacer it replaces. For
                // example, on 350 dp the slots come to 50, 250 and 50 dp.
                Box(modifier = Modifier.weight(1f)) {
                    IconButton(
                        onClick = onBack,
                    ) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                            tint = iconTint,
                            )
                    }
                }
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
            Box(
                modifier = Modifier.weight(5f),
                contentAlignment = Alignment.Center
            ) {
                titleContent()
            }
            // Matches the left slot's width, so the title's center lines up with the bar's center.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
@Preview
fun PreviewToolbar() {
    // The title is empty and the tint is transparent, so only the gray bar shows visibly.
    Toolbar(
        color = Color.LightGray,
        iconTint = Color.Transparent,
        onBackEnabled = true,
        onBack = {},
        titleContent = {

        }
    )
}
