/*
 * Holds two reusable composable lambdas: explanatory text for use as a lazy list item, and a label
 * for use inside a button row.
 */
package com.pritefen.push

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritefen.settings.SettingsDescriptionText
import com.mecom.bd.nl.R
import java.util.Locale

object PushDetailComposables {

    /**
     * Its receiver is LazyItemScope, so it can only be invoked inside a lazy list item block.
     */
    val pushExplainContent: @Composable LazyItemScope.() -> Unit = {
        SettingsDescriptionText(stringResource(R.string.push_explain))
    }

    /**
     * uppercase() without arguments is locale-invariant, so the resource text converts the same
     * way in every locale; the colour is always white whatever the theme.
     */
    val buttonLabelContent: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(4.dp),
            text = stringResource(R.string.give_permission_for_push_short).uppercase(),
            style = MaterialTheme.typography.labelLarge.copy(
                color = Color.White,
                fontSize = 16.sp
            )
        )
    }
}
