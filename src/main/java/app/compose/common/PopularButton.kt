/*
 * Shows a full-width button in the brand color with its text in white bold semicondensed type, and
 * calls onTap when it is pressed.
 */
package app.compose.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.compose.flamaSemicondensedBold
import com.mecom.bd.nl.R

@Composable
fun PopularButton(modifier: Modifier = Modifier, text: String, onTap: () -> Unit) {
    Button(
        onClick = { onTap() }, modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.brandColor)
        )
    ) {
        Text(
            text = text.uppercase(), style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(flamaSemicondensedBold)
            )
        )
    }
}
