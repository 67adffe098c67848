/*
 * Renders the account entry of the super menu as a tappable card whose texts and tap target depend
 * on login state. AccountCard wraps CardContent in a SuperMenuCard and sends taps to the profile
 * when logged in, or to login otherwise. CardContent picks the AccountSuperMenu texts for each
 * state.
 */
package app.supermenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.extensions.isEnabledFlag
import com.dallania.module.network.model.AccountSuperMenu
import com.dallania.module.network.model.IconSuperMenu
import com.mecom.bd.nl.R
import supermenu.cards.common.CardMenuContent
import supermenu.cards.common.SuperMenuCard

@Composable
fun AccountCard(
    data: AccountSuperMenu,
    title: String?,
    subtitle: String?,
    isLoggedIn: Boolean,
    navigateToUserProfile: () -> Unit,
    navigateToLoginScreen: () -> Unit,
) {
    // Nothing is composed unless isEnabledFlag on this literal returns true.
    if ("enabled".isEnabledFlag()) {
        // The card-level tap and the inner content's onClick lead to the same destination for a
        // given login state.
        SuperMenuCard(
            content = {
                CardContent(
                    data = data,
                    title = title,
                    subtitle = subtitle,
                    isLoggedIn = isLoggedIn,
                    navigateToUserProfile = navigateToUserProfile,
                    navigateToLoginScreen = navigateToLoginScreen
                )
            },
            onTap = {
                if (isLoggedIn) navigateToUserProfile() else navigateToLoginScreen()
            }
        )
    }
}

@Composable
private fun CardContent(
    data: AccountSuperMenu,
    title: String?,
    subtitle: String?,
    isLoggedIn: Boolean,
    navigateToUserProfile: () -> Unit,
    navigateToLoginScreen: () -> Unit,
) {
    val icon = IconSuperMenu(
        iconRes = R.drawable.ic_super_menu_account,
        tintColor = R.color.super_menu_card_icon_color,
    )
    if (isLoggedIn) {
        CardMenuContent(
            menu = icon,
            title = title.isNullOrEmpty().let {
                // A null or empty title falls back to the logged-in string resource; a non-empty
                // title is shown as given.
                if (it) stringResource(R.string.super_menu_logged_in) else title.orEmpty()
            },
            subtitle = subtitle.isNullOrEmpty().let {
                // The subtitle uses the same fallback, but to the signed-in text from data.
                if (it) data.subtitleSignedInText else subtitle.orEmpty()
            },
            hideLoginButton = isLoggedIn,
            showNewLabel = data.isNew,
            showChevron = true,
            onClick = navigateToUserProfile
        )
    } else {
        // Signed-out content shows the login button text and no chevron. hideLoginButton is false
        // here because isLoggedIn is false.
        CardMenuContent(
            menu = icon,
            title = data.titleSignedOutText,
            subtitle = data.subtitleSignedOutText,
            hideLoginButton = isLoggedIn,
            loginText = data.loginButtonText,
            showNewLabel = data.isNew,
            onClick = navigateToLoginScreen
        )
    }
}
