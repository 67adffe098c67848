/*
 * Renders a settings page from a ZalbeNorState. An error state shows ErrorScreen, whose button
 * calls refreshData. Otherwise it shows a Scaffold with a centred-title top bar, then a scrollable
 * column holding the description, each section's rows and an optional logout button. A section
 * titled exactly "PROFILE" gets a profile card and divider above its rows, while every other
 * section is wrapped in SectionTitle. Every row passes its link and title to handleLink. Logout
 * goes through a local flag: the button opens an AlertDialog, and only the dialog's confirm button
 * calls onLogout.
 */
package com.pritefen.settings.dynamic.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.flamaSemicondensed
import app.error.ErrorScreen
import com.dallania.module.network.model.IconSuperMenu
import com.pritefen.settings.SettingsDescriptionText
import com.pritefen.settings.SectionTitle
import com.pritefen.settings.SettingsRow
import com.pritefen.settings.dynamic.repository.ZalbeNorItem
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorState
import com.mecom.bd.nl.R
import supermenu.cards.common.CardMenuContent

@Composable
fun ZalbeNorScreen(
    state: ZalbeNorState,
    handleLink: (url: String, pageTitle: String) -> Unit,
    navigateBackAction: () -> Unit,
    refreshData: () -> Unit,
    onLogout: (() -> Unit)?
) {
    // The error check runs first, so an error state shows ErrorScreen even when content is also
    // present, and the return skips everything below.
    if (state.isError) {
        ErrorScreen(onButtonTap = refreshData, errorType = state.error)
        return
    }

    // The flag is held with remember, not rememberSaveable, so an open dialog survives
    // recomposition but not a configuration change.
    val isDialogOpen = remember { mutableStateOf(false) }
    // If content or its title is null, nothing is drawn at all, not even the top bar with its back
    // button.
    val pageTitle = state.content?.title ?: return

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = pageTitle,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(id = R.color.primaryTextColorOnBrandColor),
                            fontSize = 20.sp,
                            fontFamily = FontFamily(flamaSemicondensed),
                            lineHeight = 20.sp
                        )
                    )
                },
                navigationIcon = {
                    IconButton(onClick = navigateBackAction) {
                        ZalbeNorComposables.backArrowIcon()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(id = R.color.primaryColor),
                    scrolledContainerColor = colorResource(id = R.color.primaryColor),
                    navigationIconContentColor =
                        colorResource(id = R.color.primaryTextColorOnBrandColor),
                    titleContentColor =
                        colorResource(id = R.color.primaryTextColorOnBrandColor),
                    actionIconContentColor =
                        colorResource(id = R.color.primaryTextColorOnBrandColor)
                )
            )
        }
    ) {

        // The dialog is composed only while the flag is true. Tapping outside and pressing the
        // dismiss button both just clear the flag.
        if (isDialogOpen.value) {
            AlertDialog(
                onDismissRequest = { isDialogOpen.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        isDialogOpen.value = false
                        onLogout?.invoke()
                    }) {
                        ZalbeNorComposables.logoutConfirmLabel(this)
                    }
                },
                dismissButton = {
                    TextButton(onClick = { isDialogOpen.value = false }) {
                        ZalbeNorComposables.logoutDismissLabel(this)
                    }
                },
                title = ZalbeNorComposables.logoutButtonLabel,
                text = ZalbeNorComposables.logoutAlertText
            )
        }

        // The background comes before padding(it), so it also fills the area covered by the
        // Scaffold's content padding. padding(it) keeps the rows below the top bar, and
        // verticalScroll lets the whole column scroll.
        Column(
            modifier = Modifier
                .background(color = colorResource(id = R.color.primaryBackgroundColor))
                .padding(it)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            SettingsDescriptionText(state.content.description)

            for (section in state.content.sections) {
                // The match is exact and case-sensitive, so a section titled "Profile" takes the
                // else branch. The title text "PROFILE" itself is never shown as a heading.
                if (section.title == "PROFILE") {
                    Column(
                        modifier = Modifier.padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(14.dp)
                    ) {
                        // ProfileBlock draws nothing when userName is null, so only the divider
                        // and the rows remain.
                        ProfileBlock(state.userName, state.userSubText)
                        HorizontalDivider(color = colorResource(id = R.color.dividerColor))
                        NavigationItemList(items = section.items, handleLink = handleLink)
                    }
                } else {
                    SectionTitle(section.title) {
                        NavigationItemList(items = section.items, handleLink = handleLink)
                    }
                }
            }

            // The logout button, and with it the dialog path, exists only when the caller passes a
            // non-null onLogout.
            if (onLogout != null) {
                Spacer(modifier = Modifier.height(10.dp))
                Button(
                    onClick = { isDialogOpen.value = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.buttonAlternativeBgColor)
                    )
                ) {
                    ZalbeNorComposables.logoutButton(this)
                }
            }
        }
    }
}

@Composable
internal fun NavigationItemList(
    items: List<ZalbeNorItem>,
    handleLink: (url: String, pageTitle: String) -> Unit
) {
    // Adds one SettingsRow per item in list order; an empty list adds no rows.
    for (item in items) {
        // The item title serves both as the row label and as the page title given to handleLink.
        SettingsRow(item.title) { handleLink(item.link, item.title) }
    }
}

@Composable
fun ProfileBlock(userName: String?, userSubText: String?) {
    val icon = IconSuperMenu(
        iconRes = R.drawable.ic_super_menu_account,
        tintColor = R.color.super_menu_card_icon_color
    )
    // The whole card is skipped when userName is null. A null userSubText becomes an empty
    // subtitle.
    userName?.let {
        // The card is display-only here: the login button and chevron are hidden, and onClick does
        // nothing.
        CardMenuContent(
            menu = icon,
            title = userName,
            subtitle = userSubText ?: "",
            hideLoginButton = true,
            loginText = "",
            showNewLabel = false,
            showChevron = false,
            onClick = {},
            startPadding = 0.dp
        )
    }
}
