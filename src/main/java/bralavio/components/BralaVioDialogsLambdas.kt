/*
 * Holds a composable RowScope lambda, the shape a Material Button takes for its content, that
 * draws a localized close label in upper case at 16 sp.
 */
package bralavio.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R

internal object BralaVioDialogsLambdas {
    val closeButton: @Composable RowScope.() -> Unit = {
        val closeButtonText = stringResource(id = R.string.report_news_alert_close).uppercase()
        Text(
            text = closeButtonText,
            fontSize = 16.sp
        )
    }
}
