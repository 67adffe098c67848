/*
 * Renders a block of suggested notification channels as toggleable tiles and routes each toggle to
 * a view model that subscribes or unsubscribes by id. NotificationSuggestions starts the load,
 * reads the view model's state, and checks the app-level notification setting at first composition
 * and on every resume. While notifications are off, turning a tile on does not subscribe; it opens
 * PermissionAlertDialog, which, like the permission link below the tiles, goes through
 * openNotificationSettings. From there either the system permission prompt or the app's settings
 * screen opens. Small MutableState helpers read and write the shared boolean flags.
 */
package app.push.suggestions

import analytics.AnalyticsService2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.push.notificationsuggestions.NotificationSuggestionsViewModel
import com.mecom.bd.nl.R
import components.SectionTitle
import theme.bodyFont
import theme.bodyTextStyle
import theme.primaryTextColor
import theme.textFont
import theme.titleFont

/**
 * One pill-shaped tile with an optional remote image, a single-line label and a bell icon. The
 * tile keeps no state of its own: a tap reports the opposite of the current selected flag with the
 * id, and only the caller's reply changes how it looks. For example, selected=false gives
 * onToggle(id, true), and the tile stays outlined until the caller recomposes it with
 * selected=true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotificationSuggestionTile(
    label: String,
    id: String,
    imageUrl: String?,
    selected: Boolean,
    onToggle: (String, Boolean) -> Unit,
) {
    // Background, border and icon tint all switch on selected, and the border is dropped entirely
    // (null) when unselected, so an unselected tile has no outline.
    Surface(onClick = { onToggle(id, !selected) }
        , modifier = Modifier.padding(top = 2.dp),
        shape = RoundedCornerShape(5.dp),
        color =if (selected) Color(colorResource(id = R.color.notification_suggestion_selected_tile_bg_color).value)
        else Color(colorResource(id = R.color.pill_menu_background_color).value),
        border = if (selected) BorderStroke(2.dp, Color(colorResource(id = R.color.super_menu_card_title).value)) else null
        ) {
            Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {

                // The image slot is composed only for a non-null URL. The smart audience tile
                // passes null, so its label starts right at the tile edge with only the text
                // padding.
                imageUrl?.let {
                    AsyncImage(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .size(28.dp),
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(it)
                            .build(),
                        contentDescription = label,
                        contentScale = ContentScale.Crop

                    )
                }
                // maxLines = 1 with an ellipsis keeps every tile one line tall, so the FlowRow
                // below wraps whole tiles instead of growing a tile's height.
                Text(
                    modifier = Modifier.padding(10.dp),
                    text = label,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = TextStyle(
                        color = MaterialTheme.colors.primaryTextColor,
                        fontSize = 15.sp,
                        fontFamily = FontFamily(bodyFont),
                        textAlign = TextAlign.Center,
                    ),
                )

                // Filled bell with the brand tint when selected, and outlined bell with the
                // neutral content tint otherwise. The icon is the only glyph that shows the
                // subscription state.
                Image(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(16.dp),
                    painter = painterResource(if (selected) R.drawable.ic_bell_filled else R.drawable.ic_bell_outlined),
                    colorFilter = ColorFilter.tint(
                        Color(
                            colorResource(id =if (selected) R.color.brandColor else R.color.notification_suggestion_tile_content_color).value
                        )
                    ),
                    contentDescription = "Push icon",
                )
            }
    }
}

/**
 * Entry composable for the suggestions section. title and subtitle are optional text, categoryId
 * and channelIds are passed on to the view model's load, and large switches the title style and
 * the outer and inner padding.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalLayoutApi::class)
@Composable
fun NotificationSuggestions(
    title: String?,
    subtitle: String?,
    categoryId: String?,
    channelIds: List<String>?,
    large: Boolean = false,
    model: NotificationSuggestionsViewModel = viewModel(),
) {
    // Keyed on Unit, so the load runs once each time this composable enters composition. A later
    // change to categoryId or channelIds does not trigger another load while it stays composed.
    LaunchedEffect(Unit) { model.loadNotificationSuggestions(categoryId, channelIds) }

    // Every new state the view model publishes recomposes the section. The capped channel list,
    // the smart audience channel and hasMoreCategories are all read from this snapshot.
    val state by model.state.collectAsState()

    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that this
    // stays null, and openNotificationSettings treats null as "go to settings".
    val permissionState: PermissionState? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS)
        } else {
            null
        }

    // Taken once here and captured by the lifecycle observer, the dialog and the permission link.
    // The application context is used for the notification checks.
    val context = LocalContext.current

    // Read when this composable first enters composition and again on every resume, so the
    // subscribe gate, the divider and the permission link follow the latest reading.
    var notificationsEnabled = remember { mutableStateOf(areNotificationsEnabled(context.applicationContext)) }
    // Set to true only by a tile toggled on while notifications are off, and set back to false by
    // either dialog button or an outside dismiss.
    val permissionDialogVisible = remember { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner removes the old observer and registers a fresh
    // one. Without onDispose, the observer would keep writing into state that has left
    // composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                notificationsEnabled.value = areNotificationsEnabled(context.applicationContext)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Nothing at all is drawn, including the smart audience row and the permission link, while the
    // capped suggestion list is empty.
    if (state.amountCappedSuggestedChannels.isNotEmpty()) {
        Box {
            // The dialog sits in the same Box ahead of the column, so it appears over the section
            // without shifting the layout.
            if (permissionDialogVisible.isPermissionDialogVisible()) {
                PermissionAlertDialog(
                    permissionState = permissionState,
                    context = context,
                    onDismiss = { permissionDialogVisible.setPermissionDialogVisible(false) },
                )
            }
            Column(
                modifier = Modifier
                    .padding(vertical = if (large) 20.dp else 10.dp)
            ) {
                // A null title becomes an empty string, and any title is upper-cased before either
                // title style uses it.
                val titleText = title?.uppercase() ?: ""
                if (large) {
                    Text(
                        modifier = Modifier.padding(horizontal = 15.dp),
                        text = titleText,
                        fontSize = 20.sp,
                        style = TextStyle(
                            color = Color(colorResource(id = R.color.primaryTextColor).value),
                            fontFamily = FontFamily(titleFont),
                            textAlign = TextAlign.Start,
                        )
                    )
                } else {
                    SectionTitle(
                        font = titleFont,
                        color = Color(
                            colorResource(id = R.color.brandColor).value
                        ),
                        text = titleText,
                    )
                }

                // Inner horizontal padding follows large: 15dp when large, 10dp otherwise. The
                // title's own padding is set separately above.
                val padding = if (large) 15.dp else 10.dp

                Column(modifier = Modifier.padding(horizontal = padding)) {
                    // The smart audience row is composed only when the state carries such a
                    // channel and reports it unsubscribed. Once state says it is subscribed, the
                    // row is gone.
                    state.smartAudiencePushChannel?.let { channel ->
                        if (!channel.subscriptionState) {
                            Row(
                                modifier = Modifier
                                    .padding(vertical = 10.dp)
                                    .border(BorderStroke(1.dp, Color(colorResource(id = R.color.dividerColor).value)))
                                    .padding(10.dp),
                                horizontalArrangement = Arrangement.spacedBy(20.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight with fill = false lets the description shrink to leave
                                // room for the tile without forcing it to take the full remaining
                                // width.
                                Material3Text(
                                    text = stringResource(R.string.smart_audience_push_category_description),
                                    modifier = Modifier.weight(1f, fill = false),
                                    color = Color(
                                        colorResource(id = R.color.primaryTextColor).value
                                    )
                                )
                                // Local selection starts false and is not read from the channel's
                                // subscriptionState. It changes only through the toggle below.
                                val selected = remember { mutableStateOf(false) }
                                NotificationSuggestionTile(
                                    channel.categoryName,
                                    channel.categoryId,
                                    null,
                                    selected.isCategorySelected()
                                ) { id, enabled ->
                                    if (enabled) {
                                        // Turning on while notifications are off neither
                                        // subscribes nor selects; it only raises the dialog.
                                        // Turning off always unsubscribes and deselects, whatever
                                        // the notification setting is.
                                        if (!notificationsEnabled.isNotificationsEnabledState()) {
                                            permissionDialogVisible.setPermissionDialogVisible(
                                                true
                                            )
                                        } else {
                                            model.subscribeTo(id);
                                            selected.setCategorySelected(true);
                                        }
                                    } else {
                                        model.unSubscribeTo(id); selected.setCategorySelected(false)
                                    }
                                }

                            }
                        }
                    }

                    subtitle?.let {
                        Text(
                            text = subtitle,
                            modifier = Modifier.padding(vertical = 10.dp),
                            style = bodyTextStyle().copy(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(textFont),
                            )
                        )
                    }
                    // FlowRow wraps tiles onto new lines with 10dp between them, so the number of
                    // tiles per row depends on label lengths and screen width.
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        for (channel in state.amountCappedSuggestedChannels) {
                            // remember inside the loop ties each flag to its position in the loop,
                            // not to the channel id. Every tile starts unselected on first
                            // composition, and if the list order changes, a flag stays with its
                            // slot.
                            val selected = remember { mutableStateOf(false) }
                            NotificationSuggestionTile(
                                channel.categoryName,
                                channel.categoryId,
                                channel.image,
                                selected.isChannelSelected()
                            ) { id, enabled ->
                                if (enabled) {
                                    // Same gate as the smart audience tile. A subscription reaches
                                    // the view model only when the latest reading says
                                    // notifications are enabled.
                                    if (!notificationsEnabled.isNotificationsEnabledState()) {
                                        permissionDialogVisible.setPermissionDialogVisible(
                                            true
                                        )
                                    } else {
                                        model.subscribeTo(id);
                                        selected.setChannelSelected(true)
                                    }
                                } else {
                                    model.unSubscribeTo(id); selected.setChannelSelected(
                                    false
                                )
                                }
                            }

                        }
                    }
                    // The divider separates the tiles from whatever follows. It is shown when
                    // either the more button or the permission link is shown, and omitted only
                    // when neither is.
                    if (state.hasMoreCategories || !notificationsEnabled.isNotificationsEnabledState()) {
                        Divider(
                            modifier = Modifier.padding(vertical = 15.dp),
                            color = Color(colorResource(id = R.color.notification_suggestion_divider_color).value)
                        )
                    }
                    // The permission link follows the value refreshed on resume. After the user
                    // enables notifications in settings and returns, the link and the divider it
                    // needed go away.
                    if (!notificationsEnabled.isNotificationsEnabledState()) {
                        Row(
                            modifier = Modifier
                                .height(34.dp)
                                .align(Alignment.CenterHorizontally)
                                .clickable {
                                    // The click is recorded before settings or the prompt open, so
                                    // it is counted whichever route openNotificationSettings
                                    // takes.
                                    trackOpenPermissionsClick()
                                    openNotificationSettings(permissionState, context);
                                }
                        ) {
                            Text(
                                modifier = Modifier.align(Alignment.CenterVertically),
                                text = stringResource(id = R.string.give_permission_for_push),
                                style = bodyTextStyle().copy(
                                    color = Color(colorResource(id = R.color.brandColor).value),
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily(textFont),
                                    textDecoration = TextDecoration.Underline,
                                    lineHeight = 14.sp,
                                )
                            )
                        }
                    }
                    // Shown only while the state reports more categories. The click asks the view
                    // model for more channels, and the new list arrives through the collected
                    // state.
                    if (state.hasMoreCategories) {
                        Button(
                            onClick = { model.showMoreChannels() },
                            modifier = Modifier
                                .height(40.dp)
                                .fillMaxWidth(),
                            elevation = ButtonDefaults.elevation(0.dp),
                            shape = RoundedCornerShape(5.dp),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color(colorResource(id = R.color.section_button_bg_color).value),
                                contentColor = Color(colorResource(id = R.color.section_button_content_color).value),
                            )
                        ) {
                            Text("")
                        }
                    }
                }
            }
        }
    }
}



/**
 * A confirm/later dialog. The confirm text opens settings or the permission prompt and then calls
 * onDismiss, so the caller's visibility flag is cleared on both paths. The title is formatted with
 * the app's name.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionAlertDialog(
    permissionState: PermissionState?,
    context: Context,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Text(
                modifier = Modifier
                    .padding(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 10.dp)
                    .clickable {
                        openNotificationSettings(permissionState, context)
                        onDismiss()
                    },
                text = stringResource(R.string.notification_suggestion_permission_dialog_proceed_button)
                    .uppercase(), color = Color(
                    colorResource(id = R.color.primaryTextColor).value
                ),
                style = TextStyle.Default.copy(fontWeight = FontWeight.Bold)
            )
        },
        dismissButton = {
            Text(
                modifier = Modifier
                    .padding(start = 3.dp, top = 0.dp, end = 6.dp, bottom = 10.dp)
                    .clickable { onDismiss() },
                text = stringResource(R.string.notification_suggestion_permission_dialog_later_button)
                    .uppercase(),
                color = Color.DarkGray,
                style = TextStyle.Default.copy(fontWeight = FontWeight.Bold)
            )
        },
        title = {
            Text(
                text = stringResource(
                    R.string.notification_suggestion_permission_dialog_title,
                    context.getString(R.string.app_name)
                ), color = Color(
                    colorResource(id = R.color.primaryTextColor).value
                ), fontSize = 16.sp,
                style = TextStyle.Default.copy(fontWeight = FontWeight.Bold)
            )
        },
        text = {
            Text("")
        }
    )
}

/**
 * Chooses between the system permission prompt and the app details settings screen. The prompt is
 * launched only when a non-null permission state reports that a rationale should be shown.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun openNotificationSettings(
    permissionState: PermissionState?,
    context: Context,
) {
        // Below API 33 there is no runtime notification permission, so permissionState is null and
        // the app details settings screen is the only route. On API 33 and up, the in-app request
        // runs after a denial the system still asks again; granted, never asked or denied for good,
        // settings opens.
        if (permissionState?.status?.shouldShowRationale != true || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // The package URI built from the app's own package name points the settings screen at
            // this app instead of the general app list.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(this)
            }
    } else {
        // Reaching this branch requires shouldShowRationale to be true, so permissionState is
        // non-null here on API 33 and up.
        permissionState?.launchPermissionRequest()
    }
}

/**
 * Sends a fixed map of type, element and action keys for the permission link. Only the link click
 * is tracked; the dialog's confirm is not.
 */
private fun trackOpenPermissionsClick(){
    AnalyticsService2.trackTeaserClick(
        mapOf(
            "type" to "pushCategories",
            "element" to "button",
            "action" to "open permissions",
        )
    )
}

/**
 * MutableState's component1 returns the current value and component2 returns its setter. These
 * wrappers only name each use: the getters read a flag and the setters invoke the setter.
 */
private fun MutableState<Boolean>.isNotificationsEnabledState() = component1()
private fun MutableState<Boolean>.isCategorySelected() = component1()
private fun MutableState<Boolean>.isChannelSelected() = component1()
private fun MutableState<Boolean>.isPermissionDialogVisible() = component1()
private fun MutableState<Boolean>.setCategorySelected(value: Boolean) {
    component2()(value)
}

private fun MutableState<Boolean>.setChannelSelected(value: Boolean) {
    component2()(value)
}

private fun MutableState<Boolean>.setPermissionDialogVisible(value: Boolean) {
    component2()(value)
}

/**
 * Reads the app-level notification switch through NotificationManagerCompat. Individual channel
 * settings are not checked, and this result is the only input for the subscribe gate, the divider
 * and the permission link.
 */
fun areNotificationsEnabled(context: Context): Boolean {
    return NotificationManagerCompat.from(context).areNotificationsEnabled()
}
