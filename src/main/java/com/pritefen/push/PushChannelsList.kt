/*
 * Renders the screen where the user turns push notification categories on or off, using the
 * channel list and error flag from PushChannelViewModel's uiState. PushChannelsListScreen starts
 * the load, shows either an error screen with retry or a lazy list, and builds one
 * PushChannelListItem per channel. Toggling a switch calls subscribeTo or unSubscribeTo on the
 * view model and updates a per-row remembered checked flag. When requestPermission is true and
 * system notifications are off, it adds a prompt that opens notification settings, and the channel
 * switches are disabled and shown unchecked.
 */
package com.pritefen.push

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.brandColor
import theme.getDefaultTitleTextStyle
import app.compose.robotoRegular
import app.error.ErrorScreen
import app.push.suggestions.areNotificationsEnabled
import app.push.suggestions.openNotificationSettings
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.mecom.bd.nl.R

/**
 * Draws one channel row with its name, an optional description and a switch; the switch callback
 * receives the channel's categoryId together with a Boolean, so the caller decides what
 * subscribing means.
 */
@Composable
fun PushChannelListItem(
    channel: Channels,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChangeListener: (String, Boolean) -> Unit,
    horizontalPadding: Dp = 10.dp
) {
    Row(modifier = Modifier.padding(horizontal = horizontalPadding)) {
        // The weighted column takes all width the switch leaves free; its fixed height is 48dp
        // when the description is null or blank and 60dp otherwise, so rows without a second line
        // stay compact.
        Column(
            modifier = Modifier
                .height(if (channel.description.isNullOrBlank()) 48.dp else 60.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(text = channel.categoryName, color = colorResource(id = R.color.primaryTextColor), fontSize = 16.sp)
            // The description line is drawn whenever the value is non-null, including a blank
            // string, while the height check above treats blank like null.
            channel.description?.let {
                Text(
                    text = it,
                    color = colorResource(id = R.color.grey),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp
                )
            }
        }
        // The switch shows the caller's checked value rather than channel.subscriptionState, so
        // the row reflects the screen's local state until the list is recomposed with new data.
        Switch(
            checked = checked,
            onCheckedChange = {
                onCheckedChangeListener(channel.categoryId, !channel.subscriptionState)
            },
            modifier = Modifier.align(Alignment.CenterVertically),
            enabled = enabled
        )
    }
}

/**
 * Needs a PushChannelViewModel exposing uiState with error and allPushChannels, plus
 * loadPushChannels, subscribeTo and unSubscribeTo.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PushChannelsListScreen(
    requestPermission: Boolean,
    viewModel: PushChannelViewModel
) {
    // Keyed on Unit, so the load runs once each time this composable enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.loadPushChannels()
    }
    val viewState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Reads the system notification setting once on first composition; nothing in this function
    // writes it, so returning from settings does not refresh it here.
    val notificationPermissionEnabled = remember {
        mutableStateOf(areNotificationsEnabled(context.applicationContext))
    }
    // A permission state exists only on Android 13 (API 33) or newer and only when
    // requestPermission is true; in every other case null is passed to openNotificationSettings.
    val permissionState =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && requestPermission)
            rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
        else null
    // On error the whole list is replaced, and the retry button triggers the same load as the
    // initial effect.
    if (viewState.error) {
        ErrorScreen(onButtonTap = { viewModel.loadPushChannels() }, errorType = null)
    } else {
        LazyColumn(modifier = Modifier.padding(10.dp)) {
            item {
                val explain =
                    stringResource(id = R.string.here_you_can_decide_which_information_category_you_receive)
                val setup = stringResource(id = R.string.setup_categories)
                Column(modifier = Modifier.padding(vertical = 10.dp)) {
                    Text(
                        text = explain,
                        modifier = Modifier.padding(bottom = 10.dp),
                        color = colorResource(id = R.color.primaryTextColor),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(robotoRegular)
                    )
                    Text(
                        text = setup,
                        fontFamily = FontFamily(robotoRegular),
                        fontSize = 14.sp,
                        color = colorResource(id = R.color.grey)
                    )
                }
            }
            // The permission prompt appears only when notifications are off and the caller asked
            // for permission handling; with requestPermission false the list is shown without it
            // even if notifications are off.
            if (!notificationPermissionEnabled.value) {
                if (requestPermission) {
                    item {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp)
                        ) {
                            Text(
                                text = stringResource(id = R.string.give_permission_for_push_long),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 10.dp),
                                textAlign = TextAlign.Center,
                                style = getDefaultTitleTextStyle().copy(
                                    color = colorResource(id = R.color.brandColor),
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(robotoRegular),
                                    lineHeight = 14.sp
                                )
                            )

                            // Hands the possibly null permission state and the composition context
                            // to openNotificationSettings.
                            Button(
                                onClick = { openNotificationSettings(permissionState, context) },
                                modifier = Modifier.fillMaxWidth(),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = MaterialTheme.colors.brandColor
                                )
                            ) {
                                Text(
                                    text = stringResource(id = R.string.give_permission),
                                    color = Color.White,
                                    fontFamily = getDefaultTitleTextStyle().fontFamily,
                                    fontSize = 14.sp,
                                    modifier = Modifier.padding(0.dp)
                                )
                            }
                        }
                    }
                }
            }
            // Rows are addressed by index into allPushChannels, and each row is followed by its
            // own divider.
            items(count = viewState.allPushChannels.size) { index ->
                // While notifications are blocked and permission is requested, channels start unchecked
                var checkedState by remember {
                    // The remember has no key, so a row keeps its first computed value even if the
                    // channel at that index later changes. Example: requestPermission true,
                    // notifications off, channel subscribed gives false; notifications on or
                    // requestPermission false gives the stored subscriptionState.
                    mutableStateOf(
                        (notificationPermissionEnabled.value || (!requestPermission))
                                && viewState.allPushChannels[index].subscriptionState
                    )
                }
                // The switch is enabled only while notifications are on when requestPermission is
                // true; otherwise it is always enabled.
                PushChannelListItem(
                    channel = viewState.allPushChannels[index],
                    checked = checkedState,
                    enabled = if (requestPermission) notificationPermissionEnabled.value else true,
                    onCheckedChangeListener = { categoryId, isChecked ->
                        if (isChecked) {
                            // The view model call happens before the local checked flag is
                            // updated, so the row flips immediately without waiting for new
                            // uiState.
                            viewModel.subscribeTo(categoryId)
                        } else {
                            viewModel.unSubscribeTo(categoryId)
                        }
                        checkedState = isChecked
                    }
                )
                // Drawn inside the items block, so a divider also follows the last channel.
                Divider(color = colorResource(R.color.dividerColor), thickness = 1.dp)
            }
        }
    }
}
