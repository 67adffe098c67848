/*
 * Draws an outlined button whose border and label share one color over a fill color, calling onTap
 * when pressed.
 */
package app.compose.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.buttonStyle
import com.mecom.bd.nl.R

@Composable
fun drawReadMoreButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color = colorResource(id = R.color.dossier_background_color),
    contentColor: Color = Color.Black,
    onTap: () -> Unit
) {

    // The button's own content color is transparent, so the label's visible color comes only from
    // the text style, which sets contentColor itself.
    Button(
        onClick = { onTap() },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = Color.Transparent),
        border = BorderStroke(1.dp, contentColor),
    ) {
        // A font size of 16sp overrides buttonStyle's size, and the 20dp horizontal padding widens
        // the button around the label.
        Text(
            text = text,
            style = buttonStyle.copy(color = contentColor, fontSize = 16.sp),
            modifier = Modifier.padding(horizontal = 20.dp)
        )
    }
}
