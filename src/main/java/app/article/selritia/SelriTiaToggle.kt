/*
 * Draws a switch followed by a text label, with the switch holding its own checked value. The
 * caller learns about taps only through onChange, which carries no value.
 */
package app.article.selritia

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R

@Composable
fun SelriTiaToggle(label: String, state: Boolean, onChange: () -> Unit,) {
    val activeThumbColor = colorResource(id = R.color.brandColor)
    val inactiveThumbColor = colorResource(id = R.color.neutral_gray_dark)
    // The same light gray is used for both track states, so only the thumb colour shows on or off.
    val activeTrackColor = colorResource(id = R.color.neutral_gray_light)
    // With no key, state seeds the switch only on first composition, and later changes to the
    // state argument do not move it.
    val checked = remember {
        mutableStateOf(state)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The local value is updated before onChange runs, so the switch has already flipped when
        // the caller is notified.
        Switch(
            checked = checked.value,
            onCheckedChange = {
                checked.value = it
                onChange()
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = activeThumbColor,
                checkedTrackColor = activeTrackColor,
                uncheckedThumbColor = inactiveThumbColor,
                uncheckedTrackColor = activeTrackColor
            )
        )
        Spacer(modifier = androidx.compose.ui.Modifier.width(10.dp))
        Text(
            text = label,
            style = TextStyle(color = colorResource(id = R.color.primaryTextColor)),
        )
    }
}
