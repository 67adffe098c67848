/*
 * Draws a bordered, centred warning card with an icon, a bold message and an underlined text
 * button. It holds no state and only reports clicks through onConsentChange, leaving the reaction
 * to the caller.
 */
package app.consent

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R

@Composable
fun ConsentWallCompose(
    @StringRes messageResId: Int,
    @StringRes callToActionResId: Int,
    onConsentChange: () -> Unit
) {
    // Modifier order matters: the first padding leaves a 16dp margin, the border is drawn around
    // what remains, and the second padding keeps content 16dp inside it, so content starts 32dp
    // from the parent's edge.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .border(2.dp, colorResource(R.color.grey))
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally){
        // The content description gives screen readers a label for the otherwise purely visual
        // 60dp icon.
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = stringResource(id = R.string.warning_icon),
            modifier = Modifier
                .size(60.dp),
            tint = colorResource(R.color.brandColor)
        )
        Text(text = stringResource(id = messageResId),
            color = colorResource(R.color.grey),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        TextButton(
            onClick = { onConsentChange() }) {
            // Explicit color and fontWeight apply alongside the style, which only adds the
            // underline to mark the text as a link.
            Text(text = stringResource(id = callToActionResId),
                color = colorResource(R.color.tertiaryColor),
                fontWeight = FontWeight.Bold,
                style = TextStyle(
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
