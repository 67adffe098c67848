/*
 * Shows the "new" label drawable at a height of 15dp. Its content description is null, so
 * accessibility services treat it as decorative.
 */
package app.compose.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R

@Composable
fun NewLabel(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.ic_new_label),
        contentDescription = null,
        modifier = modifier.height(15.dp)
    )
}
