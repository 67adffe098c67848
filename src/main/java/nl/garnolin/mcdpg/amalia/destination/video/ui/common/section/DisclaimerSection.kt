/*
 * Shows a disclaimer's text as a centred, full-width block in the muted text colour, with its
 * styling taken from the video destination theme, plus a design-time preview built from sample
 * data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.DisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

/**
 * The caller's modifier comes first in the chain, so full width and the 10dp horizontal and 20dp
 * vertical padding are added on top of whatever the caller passes.
 */
@Composable
internal fun DisclaimerSection(
    disclaimerData: DisclaimerData,
    modifier: Modifier = Modifier,
) {
    // Both values are read from composition locals, so they come from whichever provider encloses
    // this call.
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    Text(
        text = disclaimerData.text,
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 20.dp),
        color = colors.mutedText,
        textAlign = TextAlign.Center,
        style = typography.disclaimer,
    )
}

@Preview
@Composable
internal fun PreviewDisclaimerSection() {
    Preview {
        // The sample data sets only the text, which is enough to show the centred, muted styling.
        DisclaimerSection(
            disclaimerData =
                DisclaimerData(
                    text = "Steun Villa Pinedo",
                ),
        )
    }
}
