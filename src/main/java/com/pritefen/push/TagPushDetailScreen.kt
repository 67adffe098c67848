/*
 * Shows the push-notification settings for the tags of the selected namespace, with one checkbox
 * row per tag, an explanation at the top, and a banner that leads to notification settings when
 * notifications are off. TagPushDetailScreen reads uiState from PushChannelViewModel and keeps its
 * own notifications-enabled flag, refreshed on each resume. That flag controls the banner and
 * every row. Toggling a row first sets that row's local checked state, then asks the view model to
 * subscribe or unsubscribe the tag id. An error in uiState replaces the list with a retryable
 * error screen.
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
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.push.tagpush.TagPushTag
import com.mecom.bd.nl.R
import app.error.ErrorScreen
import app.push.suggestions.areNotificationsEnabled
import app.push.suggestions.openNotificationSettings
import theme.brandFont
import theme.getBrandColor
import theme.getDefaultTitleTextStyle

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TagPushDetailScreen(viewModel: PushChannelViewModel) {
    // Collected as Compose state, so each new uiState emission recomposes the screen, including
    // the error check and the tag rows.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Read when this screen first composes and again on every resume, so the banner, the
    // checkbox states and the enabled flag follow changes made in system settings.
    var areNotificationsEnabled by remember {
        mutableStateOf(
            areNotificationsEnabled(context.applicationContext)
        )
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner: if the owner changes, onDispose removes the old observer and a new
    // one is added to the new lifecycle, so only one observer is active at a time.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Called by its full name because, inside this lambda, the plain name refers to
                // the local Boolean declared above, which cannot be invoked.
                areNotificationsEnabled =
                    app.push.suggestions.areNotificationsEnabled(context.applicationContext)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the screen leaves composition stops later resumes from
        // writing to this state.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // The POST_NOTIFICATIONS runtime permission exists only from API 33, so older devices pass
    // null to openNotificationSettings.
    val permissionState = if (Build.VERSION.SDK_INT >= 33) {
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }

    // The effects above have already run, so the resume observer stays registered while the error
    // screen is shown; retry reloads the channels through the view model.
    if (state.error) {
        ErrorScreen(onButtonTap = { viewModel.loadPushChannels() }, errorType = null)
        return
    }

    LazyColumn(
        modifier = Modifier.padding(
            start = 20.dp,
            end = 20.dp,
            top = 10.dp,
            bottom = 10.dp,
        ),
    ) {
        item {
            PushDetailComposables.pushExplainContent(this)
        }

        // Shown only while notifications are off; once a resume reads them as enabled, the banner
        // item drops out of the list.
        if (!areNotificationsEnabled) {
            item {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp)
                ) {
                    Text(
                        text = stringResource(R.string.give_permission_for_push_long),
                        modifier = Modifier.run {
                            fillMaxWidth().padding(bottom = 10.dp)
                        },
                        textAlign = TextAlign.Center,
                        style = getDefaultTitleTextStyle().copy(
                            color = colorResource(R.color.brandColor),
                            fontSize = 14.sp,
                            fontFamily = FontFamily(brandFont),
                            lineHeight = 14.sp,
                        ),
                    )
                    Button(
                        onClick = { openNotificationSettings(permissionState, context) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = getBrandColor(MaterialTheme.colors),
                        ),
                    ) {
                        PushDetailComposables.buttonLabelContent(this)
                    }
                }
            }
        }

        // A null namespace or a null tag list yields no rows, leaving only the explanation and,
        // when needed, the banner.
        state.selectedNamespace?.tags?.forEach { tag: TagPushTag ->
            item {
                var isChecked by remember {
                    // A row starts checked only when both conditions hold, so a followed tag with
                    // notifications off shows unchecked and, through enabled below, cannot be
                    // tapped.
                    mutableStateOf(areNotificationsEnabled && tag.isFollowed)
                }
                // Re-sync the checkbox whenever the notification permission state changes.
                LaunchedEffect(areNotificationsEnabled) {
                    isChecked = areNotificationsEnabled && tag.isFollowed
                }
                // The listener updates isChecked before calling the view model, so the box changes
                // on screen without waiting for a new uiState.
                TagPushListItem(
                    tag = tag,
                    checked = isChecked,
                    enabled = areNotificationsEnabled,
                    onCheckedChangeListener = { tagId, nextChecked ->
                        isChecked = nextChecked
                        if (nextChecked) {
                            viewModel.subscribeTag(tagId)
                        } else {
                            viewModel.unSubscribeTag(tagId)
                        }
                    },
                    horizontalPadding = 0.dp,
                )
                Divider(
                    color = colorResource(id = R.color.dividerColor),
                    thickness = 1.dp,
                )
            }
        }
    }
}

@Composable
fun TagPushListItem(
    tag: TagPushTag,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChangeListener: (tagId: String, nextChecked: Boolean) -> Unit,
    horizontalPadding: Dp = 10.dp,
) {
    // Copied into a local so the isNullOrBlank checks can smart-cast it to non-null where the
    // second Text uses it.
    val description = tag.description
    Row(
        modifier = Modifier.padding(horizontal = horizontalPadding),
    ) {
        Column(
            modifier = Modifier
                .height(if (description.isNullOrBlank()) 48.dp else 60.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = tag.name,
                fontSize = 16.sp,
                color = colorResource(id = R.color.primaryTextColor),
            )
            if (!description.isNullOrBlank()) {
                Text(
                    text = description,
                    color = colorResource(R.color.grey),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp,
                )
            }
        }
        // While enabled is false the checkbox ignores taps, so the listener cannot fire with
        // notifications off.
        Checkbox(
            checked = checked,
            onCheckedChange = {
                // The requested state is derived from the tag's follow flag, not the checkbox value.
                onCheckedChangeListener(tag.tagId, !tag.isFollowed)
            },
            modifier = Modifier.align(Alignment.CenterVertically),
            enabled = enabled,
        )
    }
}
