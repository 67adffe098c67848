/*
 * Supplies two stored composable lambdas. One is a plain text label read from a string resource.
 * The other is RowScope button content that draws an upper-cased choose-photo-or-video caption.
 */
package bralavio.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R
import theme.buttonTextColor

internal object BralaVioEdittextsLambdas {
    val contentLabel: @Composable () -> Unit = {
        Text(stringResource(id = R.string.report_news_content))
    }

    val choosePhotoButton: @Composable RowScope.() -> Unit = {
        val buttonModifier = Modifier
            .padding(4.dp)
        val textStyle = MaterialTheme.typography.button.copy(
            color = MaterialTheme.colors.buttonTextColor(),
            fontSize = 16.sp
        )
        val text = stringResource(id = R.string.report_news_choose_photo_video).uppercase()
        Text(
            text = text,
            modifier = buttonModifier, style = textStyle
        )
    }
}
