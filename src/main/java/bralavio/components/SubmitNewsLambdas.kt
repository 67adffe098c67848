/*
 * Holds the content lambda for a send button, which draws an upper-cased, localized send label
 * with 4 dp padding.
 */
package bralavio.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R

internal object SubmitNewsLambdas {
    /**
     * Copies the theme's button style like the choose-photo button, but fixes the color to white
     * instead of reading a theme color. As a result, the label stays white in any color scheme.
     */
    val submitButton: @Composable RowScope.() -> Unit = {
        val buttonModifier = Modifier
            .padding(4.dp)
        val textStyle = MaterialTheme.typography.button.copy(
            color = Color.White,
            fontSize = 16.sp
        )
        val text = stringResource(id = R.string.report_news_send_tip).uppercase()

        Text(
            text = text,
            modifier = buttonModifier, style = textStyle
        )
    }
}
