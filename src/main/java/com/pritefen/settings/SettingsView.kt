package com.pritefen.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.DarkMode
import com.mecom.bd.nl.R

/**
 * The settings list: the dark mode choice and one row per settings item. A tap on a row reports
 * the item with its label; choosing a dark mode reports the mode.
 */
@Composable
fun SettingsView(
    mode: DarkMode,
    onModeChange: (DarkMode) -> Unit,
    onClick: (SettingsItem, String) -> Unit,
) {
    var showDarkModeDialog by remember { mutableStateOf(false) }

    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        SettingsSection(title = stringResource(R.string.settings_section_display)) {
            SettingsRow(
                title = stringResource(R.string.dark_mode_title),
                value = stringResource(mode.preferenceKey),
            ) { showDarkModeDialog = true }
        }
        SettingsSection(title = stringResource(R.string.settings_section_notifications)) {
            SettingsItemRow(SettingsItem.NOTIFICATIONS_OVERVIEW, R.string.settings_item_notifications, onClick)
            SettingsItemRow(SettingsItem.WIDGET, R.string.settings_item_widget, onClick)
        }
        SettingsSection(title = stringResource(R.string.settings_section_about)) {
            SettingsItemRow(SettingsItem.PRIVACY, R.string.settings_item_privacy, onClick)
            SettingsItemRow(SettingsItem.TERMS_OF_USE, R.string.settings_item_terms_of_use, onClick)
            SettingsItemRow(SettingsItem.CONTACT_INFO, R.string.settings_item_contact_info, onClick)
            SettingsItemRow(SettingsItem.APP_INFO, R.string.settings_item_app_info, onClick)
            SettingsItemRow(SettingsItem.REMOVE_ACCOUNT, R.string.settings_item_remove_account, onClick)
        }
    }

    if (showDarkModeDialog) {
        AlertDialog(
            onDismissRequest = { showDarkModeDialog = false },
            title = SettingsViewSingletons.getDarkModeTitleContent(),
            text = {
                Column {
                    DarkMode.values().forEach { option ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(selected = option == mode) {
                                    showDarkModeDialog = false
                                    onModeChange(option)
                                },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(selected = option == mode, onClick = null)
                            Text(
                                text = stringResource(option.preferenceKey),
                                modifier = Modifier.padding(start = 8.dp),
                            )
                        }
                    }
                }
            },
            confirmButton = {},
            dismissButton = {
                TextButton(
                    onClick = { showDarkModeDialog = false },
                    content = SettingsViewSingletons.getCancelButtonContent(),
                )
            },
        )
    }
}

@Composable
private fun SettingsItemRow(item: SettingsItem, label: Int, onClick: (SettingsItem, String) -> Unit) {
    val title = stringResource(label)
    SettingsRow(title = title) { onClick(item, title) }
}

/**
 * A titled group of settings rows.
 */
@Composable
fun SettingsSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionHeader(title)
        content()
    }
}

/**
 * A titled block, as SettingsSection, for content that is not made of settings rows.
 */
@Composable
fun SectionTitle(title: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionHeader(title)
        content()
    }
}

@Composable
private fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
        style = TextStyle(
            color = colorResource(id = R.color.brandColor),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
        ),
    )
}

/**
 * One tappable settings row, with an optional current value under its title.
 */
@Composable
fun SettingsRow(title: String, value: String? = null, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        Text(
            text = title,
            style = TextStyle(color = colorResource(id = R.color.primaryTextColor), fontSize = 16.sp),
        )
        if (value != null) {
            Text(
                text = value,
                style = TextStyle(color = colorResource(id = R.color.primaryTextColor), fontSize = 14.sp),
            )
        }
    }
    HorizontalDivider(thickness = 1.dp)
}

/**
 * An explanatory paragraph in a settings screen.
 */
@Composable
fun SettingsDescriptionText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(16.dp),
        style = TextStyle(color = colorResource(id = R.color.primaryTextColor), fontSize = 14.sp),
    )
}
