/*
 * Builds the notification settings screen as a scrolling list of switch sections for push channels
 * and tag namespaces. PushOverviewScreen loads the channels, collects the view model's uiState and
 * reads whether system notifications are enabled. It passes that flag down to
 * NotificationPreferences and TagPushPreferences, which show a switch as on only when
 * notifications are enabled and the item is subscribed. Each toggle updates the switch at once,
 * then calls back to the screen, which subscribes or unsubscribes through the view model. If
 * notifications are off, the screen also raises a permission dialog. When uiState reports an
 * error, an error screen with a retry replaces the whole list.
 */
package com.pritefen.push

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.push.tagpush.TagPushTag
import com.pritefen.settings.SettingsItem
import com.pritefen.settings.SettingsRow
import com.pritefen.settings.SettingsSection
import com.pritefen.settings.observeAsState
import com.mecom.bd.nl.R
import app.error.ErrorScreen
import app.push.suggestions.PermissionAlertDialog
import app.push.suggestions.areNotificationsEnabled
import app.push.suggestions.openNotificationSettings
import theme.PrimaryFont
import theme.bodyTextStyle
import app.compose.brandColor
import app.ui.components.DividerView

/**
 * Renders one section of channel switches, one per channel, each followed by a divider. A final
 * row navigates onward using its own title as the label.
 */
@Composable
fun NotificationPreferences(
    primaryChannels: List<Channels>,
    enabled: Boolean,
    title: String = stringResource(R.string.notificaties),
    onToggle: (String, Boolean) -> Unit,
    onNavigate: (SettingsItem, String) -> Unit,
) {
    SettingsSection(title = title) {
        primaryChannels.forEach { channel ->
            val switchState = remember { mutableStateOf(enabled && channel.subscriptionState) }
            // remember computes its initial value only once, so this effect resets the switch
            // whenever enabled flips, for example after the user allows notifications and returns.
            // Without it the switch would keep its first value.
            LaunchedEffect(enabled) {
                switchState.value = enabled && channel.subscriptionState
            }
            // The switch stays interactive even when notifications are off. For example, with
            // enabled false and subscriptionState true it shows off; tapping it shows on and calls
            // onToggle(cid, true).
            PushChannelListItem(
                channel = channel,
                checked = switchState.value,
                enabled = true,
                onCheckedChangeListener = { cid, isChecked ->
                    switchState.value = isChecked
                    onToggle(cid, isChecked)
                },
                horizontalPadding = 0.dp,
            )
            DividerView(thickness = 1.dp)
        }

        // The same string is both the row title and the label handed to onNavigate.
        val allMessage = stringResource(R.string.settings_all_categories)
        SettingsRow(title = allMessage) {
            // Every NotificationPreferences section navigates with NOTIFICATIONS_NEWS, whichever
            // title it was given.
            onNavigate.invoke(SettingsItem.NOTIFICATIONS_NEWS, allMessage)
        }
    }
}

/**
 * Hosts the notification overview. It keeps local state for the system notification flag and the
 * permission dialog, re-reads that flag on lifecycle changes, and routes every toggle to the view
 * model.
 */
@Composable
fun PushOverviewScreen(
    viewModel: PushChannelViewModel,
    onNavigate: (SettingsItem, String) -> Unit,
) {
    // The Unit key makes this load run once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadPushChannels()
    }

    val uiState by viewModel.uiState.collectAsState()

    val context = LocalContext.current
    // Holds only the first reading; it is refreshed by the lifecycle effect below.
    val notificationsEnabled = remember {
        mutableStateOf(areNotificationsEnabled(context.applicationContext))
    }

    // POST_NOTIFICATIONS is a runtime permission only from API 33 (Tiramisu). On older devices the
    // state is null, and null is what the dialog and openNotificationSettings receive.
    val notificationPermissionState: PermissionState? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            null
        }

    val showPermissionDialog = remember {
        mutableStateOf(false)
    }

    // The dialog stays visible while the flag is true; its dismiss callback clears the flag.
    when (showPermissionDialog.value) {
        true -> {
            PermissionAlertDialog(notificationPermissionState, context) {
                showPermissionDialog.value = false
            }
        }

        else -> {
            // nothing to show
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    val lifecycleState by lifecycleOwner.lifecycle.observeAsState()

    // Re-check the system setting whenever the lifecycle state changes (e.g. returning from settings)
    LaunchedEffect(lifecycleState) {
        // Reading through the application context avoids keeping the screen's context inside the
        // effect.
        notificationsEnabled.value = areNotificationsEnabled(context.applicationContext)
    }

    // Retry calls loadPushChannels again; uiState then decides whether the list replaces this
    // screen.
    if (uiState.error) {
        ErrorScreen(Modifier, { viewModel.loadPushChannels() }, null)
    } else {
        LazyColumn(
                modifier = Modifier
                    .padding(vertical = 10.dp),
        ) {
            item {
                Spacer(modifier = Modifier.height(10.dp))
            }

            // The banner appears only while notifications are disabled. It disappears once the
            // lifecycle effect reads them as enabled.
            if (!notificationsEnabled.value) {
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(id = R.string.give_permission_for_push_long),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                            textAlign = TextAlign.Center,
                            style = bodyTextStyle().copy(
                                color = colorResource(id = R.color.brandColor),
                                fontSize = 14.sp,
                                fontFamily = FontFamily(PrimaryFont),
                                lineHeight = 14.sp,
                            ),
                        )

                        // Passes the possibly null permission state with the context, so the
                        // helper can choose between a permission request and system settings.
                        Button(
                            onClick = { openNotificationSettings(notificationPermissionState, context) },
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = MaterialTheme.colors.brandColor,
                            ),
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            Text(
                                text = stringResource(id = R.string.activate_notifications),
                                fontFamily = FontFamily(PrimaryFont),
                            )
                        }
                    }
                }
            }


            item {
                // Channels come from getPrimaryChannels rather than from uiState directly. Because
                // uiState is collected here, a new emission recomposes this item and the call runs
                // again.
                NotificationPreferences(
                    primaryChannels = viewModel.getPrimaryChannels(),
                    enabled = notificationsEnabled.value,
                    title = stringResource(id = R.string.notification_news).uppercase(),
                    onToggle = { cid, isChecked ->
                        if (!notificationsEnabled.value) {
                            // The dialog only prompts the user. The subscribe or unsubscribe call
                            // below still runs while notifications are off.
                            showPermissionDialog.value = true
                        }
                        when (isChecked) {
                            true -> viewModel.subscribeTo(cid)

                            false -> viewModel.unSubscribeTo(cid)
                        }
                    },
                    onNavigate = onNavigate,
                )
            }

            // The section's visibility is checked against uiState.regionPushChannels, but its
            // contents come from getRegionalChannels.
            if (uiState.regionPushChannels.isNotEmpty()) {
                item {
                    NotificationPreferences(
                        primaryChannels = viewModel.getRegionalChannels(),
                        enabled = notificationsEnabled.value,
                        title = stringResource(id = R.string.notification_region).uppercase(),
                        onToggle = { cid, isChecked ->
                            if (!notificationsEnabled.value) {
                                showPermissionDialog.value = true
                            }

                            when (isChecked) {
                                true -> viewModel.subscribeTo(cid)

                                false -> viewModel.unSubscribeTo(cid)
                            }
                        },
                        onNavigate = onNavigate,
                    )
                }
            }

            // If allTags is null, its namespaces are null, or the list is empty, no tag sections
            // are shown. Otherwise each namespace gets its own LazyColumn item.
            if (!uiState.allTags?.namespaces.isNullOrEmpty()) {
                uiState.allTags?.namespaces?.forEach { namespace ->
                    item {
                        TagPushPreferences(
                            primaryChannels = namespace.tags.take(3),
                            enabled = notificationsEnabled.value,
                            title = namespace.title.uppercase(),
                            moreLabel = namespace.moreLabel,
                            nameSpaceId = namespace.namespaceId,
                            onToggle = { tid, isChecked ->
                                if (!notificationsEnabled.value) {
                                    showPermissionDialog.value = true
                                }

                                when (isChecked) {
                                    // Tags use subscribeTag and unSubscribeTag rather than the
                                    // channel methods.
                                    true -> viewModel.subscribeTag(tid)

                                    false -> viewModel.unSubscribeTag(tid)
                                }
                            },
                            onNavigate = onNavigate,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Tag counterpart of NotificationPreferences: a switch is on only when enabled and the tag is
 * followed. The closing row navigates to the namespace detail.
 */
@Composable
fun TagPushPreferences(
    primaryChannels: List<TagPushTag>,
    enabled: Boolean,
    title: String = stringResource(R.string.notificaties),
    moreLabel: String,
    nameSpaceId: String,
    onToggle: (String, Boolean) -> Unit,
    onNavigate: (SettingsItem, String) -> Unit,
) {
    SettingsSection(title = title) {
        primaryChannels.forEach { channel ->
            val switchState = remember { mutableStateOf(enabled && channel.isFollowed) }
            // Resyncs the switch with isFollowed when enabled changes, for the same reason as the
            // channel section.
            LaunchedEffect(enabled) {
                switchState.value = enabled && channel.isFollowed
            }

            TagPushListItem(
                tag = channel,
                checked = switchState.value,
                enabled = true,
                onCheckedChangeListener = { cid, isChecked ->
                    switchState.value = isChecked
                    onToggle(cid, isChecked)
                },
                horizontalPadding = 0.dp,
            )
            DividerView(thickness = 1.dp)
        }

        SettingsRow(title = moreLabel) {
            // Sends the namespace id, not a display label, as the second argument, unlike the
            // channel section.
            onNavigate.invoke(SettingsItem.NOTIFICATIONS_TAG_NAMESPACE, nameSpaceId)
        }
    }
}
