/*
 * Draws an outlined button with a white fill and the given text, and forwards each tap to onTap.
 * The border is zero width and white, so no outline shows against the fill. The label reuses
 * buttonStyle with only its color swapped for a resource color, and it is padded on the left and
 * right.
 */
package app.compose.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.compose.buttonStyle
import com.mecom.bd.nl.R

@Composable
fun ChangeRegionButton(
    text: String,
    onTap: () -> Unit,
) {
    val colors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.White
    )
    // A 0.dp stroke in the fill color lets OutlinedButton keep its shape without drawing a visible
    // edge.
    val border = BorderStroke(0.dp, Color.White)

    OutlinedButton(
        onClick = { onTap() },
        border = border,
        colors = colors
    ) {
        // copy keeps every other attribute of buttonStyle; only the text color comes from the
        // resource.
        val textStyle = buttonStyle.copy(
            color = colorResource(R.color.region_promotion_save_button_text_color)
        )
        Text(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = text,
            style = textStyle
        )
    }
}
