/*
 * Shows a loading placeholder: a thin progress bar across the top in the theme's brand color, with
 * a skeleton image below it. It takes no parameters, so it always looks the same.
 */
package app.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R
import app.compose.brandColor

@Composable
fun LinearProgress() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No progress value is given, so the bar animates indeterminately rather than showing a
        // fraction.
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp),
            color = MaterialTheme.colors.brandColor
        )
        // fillMaxSize lets the skeleton take all the space the Column has left below the 2dp bar.
        Image(
            painter = painterResource(id = R.drawable.ic_skeleton),
            contentDescription = "skeleton",
            modifier = Modifier.fillMaxSize(),
        )
    }
}
