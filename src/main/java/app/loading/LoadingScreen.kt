/*
 * Shows a full-screen loading state: a circular progress indicator in the brand color.
 */
package app.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.brandColor

@Composable
fun CircularLoadingScreen() {
    // fillMaxSize gives the Column all available space, so the center arrangement and alignment
    // place the indicator in the middle of the screen.
    Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
    ) { CircularProgressIndicator(color = MaterialTheme.colors.brandColor) }
}
