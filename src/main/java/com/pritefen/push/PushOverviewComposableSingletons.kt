/*
 * Defines the same pair of lambdas as PushChannelsListComposableSingletons under different names,
 * with identical strings, padding and styling. One lambda is a lazy list item showing the push
 * explanation. The other is a row's button label in white 16sp uppercase.
 */
package com.pritefen.push

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritefen.settings.SettingsDescriptionText
import com.mecom.bd.nl.R

internal object PushOverviewComposableSingletons {

    /**
     * Takes a LazyItemScope receiver, so it can only be passed as a lazy list item body.
     */
    val overviewItemContent: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            SettingsDescriptionText(
                stringResource(id = R.string.push_explain)
            )
        }

    val overviewButtonContent: @Composable (RowScope.() -> Unit) =
        @Composable {
            Text(
                modifier = Modifier.padding(4.dp),
                text = stringResource(id = R.string.give_permission_for_push_short).uppercase(),
                style = MaterialTheme.typography.button.copy(
                    color = Color.White,
                    fontSize = 16.sp
                )
            )
        }
}
