/*
 * Shows a circular spinner centred in a full-width row, coloured from the video destination
 * palette, with a preview that wraps it in Preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

@Composable
internal fun LoadingIndicator() {
    // Full width plus 10dp padding on each side and centred arrangement keep the spinner in the
    // middle both ways.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colour is read from the composition local, so it follows whichever palette is
        // provided above this call.
        CircularProgressIndicator(color = LocalVideoDestinationColors.current.loadingSpinner)
    }
}

@Composable
internal fun PreviewLoadingIndicator() {
    Preview {
        LoadingIndicator()
    }
}
