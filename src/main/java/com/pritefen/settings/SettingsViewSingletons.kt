/*
 * Holds two composable lambdas, created once per process: a bold dark-mode title and an uppercase
 * cancel label. Each getter returns the same stored reference, so callers always receive identical
 * lambda instances across recompositions.
 */
package com.pritefen.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.mecom.bd.nl.R
import java.util.Locale

/**
 * Object to store the composable content of SettingsView as a singleton.
 */
object SettingsViewSingletons {
    /**
     * Both fields are set from the nested objects when this object is first accessed, and the
     * getters below return these same references.
     */
    val dialogTitleLambda: @Composable () -> Unit = DarkModeTitleContent.Instance
    val cancelButtonLambda: @Composable RowScope.() -> Unit = CancelButtonContent.Instance
    
    fun getDarkModeTitleContent(): @Composable () -> Unit = dialogTitleLambda
    
    fun getCancelButtonContent(): @Composable RowScope.() -> Unit = cancelButtonLambda

    private object DarkModeTitleContent {
        val Instance: @Composable () -> Unit = {
            Text(
                text = stringResource(id = R.string.dark_mode_title),
                style = TextStyle(
                    color = colorResource(id = R.color.primaryTextColor),
                    fontWeight = FontWeight.Bold,
                )
            )
        }
    }

    private object CancelButtonContent {
        val Instance: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.dark_mode_dialog_cancel).uppercase(Locale.ROOT),
                style = TextStyle(color = colorResource(id = R.color.brandColor)),
            )
        }
    }
}
