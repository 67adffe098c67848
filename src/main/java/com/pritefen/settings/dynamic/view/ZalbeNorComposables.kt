/*
 * Holds reusable Compose content lambdas for a back-arrow icon and several logout labels, which
 * read string and color resources at composition. The lambdas typed as RowScope extensions must be
 * invoked inside a RowScope, such as a slot whose content is a RowScope lambda. The others need no
 * scope.
 */
package com.pritefen.settings.dynamic.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R
import fonts.flamaSemicondensed

object ZalbeNorComposables {
    /**
     * Tinted with the on-brand text color; its content description is a fixed English string
     * rather than a resource.
     */
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "back Arrow",
            tint = colorResource(id = com.mecom.bd.nl.R.color.primaryTextColorOnBrandColor)
        )
    }

    /**
     * Confirm and dismiss labels are uppercased after lookup, so the resource text may use any
     * case.
     */
    val logoutConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.logout_confirm).uppercase(),
            color = colorResource(id = com.mecom.bd.nl.R.color.primaryColor)
        )
    }

    /**
     * Styled like the confirm label; only the string resource differs.
     */
    val logoutDismissLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.logout_dismiss).uppercase(),
            color = colorResource(id = com.mecom.bd.nl.R.color.primaryColor)
        )
    }

    /**
     * Uses the same profile_logout string as logoutButton, but without uppercasing or custom
     * styling.
     */
    val logoutButtonLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.profile_logout))
    }

    val logoutAlertText: @Composable () -> Unit = {
        Text(stringResource(R.string.logout_alert_text))
    }

    val logoutButton: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.profile_logout).uppercase(),
            modifier = Modifier.padding(4.dp),
            style = TextStyle(
                color = colorResource(id = R.color.buttonAlternativeSecondaryTextColor),
                fontSize = 16.sp,
                fontFamily = FontFamily(flamaSemicondensed)
            )
        )
    }
}
