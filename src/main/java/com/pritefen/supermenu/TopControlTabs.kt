/*
 * Draws the super menu's top panel: a 75dp row of tappable tiles, centred with 10dp gaps, where
 * each tap calls one of the navigation lambdas the caller passes in. Remote config flags decide
 * which optional tiles appear and which label the saved-items tile carries, while the settings and
 * search tiles are always shown. Every tile is built by ControlItem from an icon resource, a
 * string resource and a click lambda, so adding a tile means placing one more ControlItem call in
 * the row.
 */
package com.pritefen.supermenu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.superMenuTopPanelBgColor
import app.extensions.isEnabledFlag
import app.remoteconfig.RemoteConfigUtils
import com.mecom.bd.nl.R

@Composable
fun TopControlTabs(
    navigateToReadLater: () -> Unit,
    navigateToCustomerServiceScreen: () -> Unit,
    navigateToFeedbackScreen: () -> Unit,
    navigateToSettingsScreen: () -> Unit,
    navigateToSearchScreen: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(75.dp)
            .background(MaterialTheme.colors.superMenuTopPanelBgColor),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Customer service takes precedence over feedback. When both flags are on, only the
        // customer service tile appears, and when neither is on, this slot is left out entirely.
        if (RemoteConfigUtils.getBooleanValue("FEATURE_CUSTOMER_SERVICE", "enabled")) {
            ControlItem(
                iconRes = R.drawable.ic_klantenservice,
                titleRes = R.string.super_menu_customer_service,
                onItemClick = { navigateToCustomerServiceScreen() }
            )
        } else if (RemoteConfigUtils.getBooleanValue("FEATURE_FEEDBACK", "enabled")) {
            ControlItem(
                iconRes = R.drawable.ic_feedback,
                titleRes = R.string.super_menu_feedback,
                onItemClick = { navigateToFeedbackScreen() }
            )
        }
        // Settings is shown whatever the flags say, so the row never has fewer than two tiles.
        ControlItem(
            iconRes = R.drawable.ic_settings,
            titleRes = R.string.super_menu_tip_settings,
            onItemClick = { navigateToSettingsScreen() }
        )
        // The saved-items tile depends on this check. When it fails, the row holds settings and
        // search plus at most one support tile.
        if ("enabled".isEnabledFlag()) {
            // Only the label switches with the listen-later flag. The icon and the read-later
            // callback stay the same in both cases.
            val title = if (RemoteConfigUtils.getBooleanValue("FEATURE_LISTEN_LATER", "enabled")) {
                R.string.super_menu_tip_my_list
            } else
                R.string.super_menu_tip_read_later
            ControlItem(
                iconRes = R.drawable.ic_read_later_filled,
                titleRes = title,
                onItemClick = { navigateToReadLater() }
            )
        }
        // Search is always the last tile in the row.
        ControlItem(
            iconRes = R.drawable.ic_search_icon,
            titleRes = R.string.super_menu_tip_search,
            onItemClick = { navigateToSearchScreen() }
        )
    }
}

/**
 * Renders one 75dp square tile whose whole area is clickable. It stacks a 24dp icon at the top
 * centre above a single-line, 10sp black label, which is cut off with an ellipsis when it does not
 * fit the tile width.
 */
@Composable
fun ControlItem(
    modifier: Modifier = Modifier,
    iconRes: Int,
    titleRes: Int,
    onItemClick: () -> Unit
) {
    Box(
        modifier = modifier
            .size(75.dp)
            .aspectRatio(1f)
            .clickable { onItemClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier.padding(top = 10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 10.sp
                )
            )
        }
    }
}
