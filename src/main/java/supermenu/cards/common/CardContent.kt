/*
 * Draws one 60dp-tall row for a super menu card: an optional leading icon, a text column with a
 * title, an optional new label and a subtitle, and then an optional login button and chevron at
 * the end. CardMenuContent decides from its nullable and boolean parameters which pieces appear,
 * and passes the work to the private helpers and to IconPromoted. The leading icon comes either
 * from a menu entry's own image with an optional tint, or from a remote image chosen by the system
 * theme and always tinted with the brand color.
 */
package supermenu.cards.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.NewLabel
import app.compose.defaultFontFamily
import app.compose.primaryBackgroundColor
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.Icons
import com.mecom.bd.nl.R

/**
 * hideLoginButton defaults to true, so loginText and onClick only take effect when a caller passes
 * false. onClick is wired only to the login button, never to the whole row. startPadding is
 * applied to both the left and the right edge.
 */
@Composable
fun CardMenuContent(
    menu: IconSuperMenu? = null,
    icons: Icons? = null,
    title: String,
    subtitle: String,
    hideLoginButton: Boolean = true,
    loginText: String = "",
    showNewLabel: Boolean = false,
    showChevron: Boolean = false,
    onClick: () -> Unit = {},
    startPadding: Dp = 15.dp,
) {
    Row(
        modifier = Modifier
            .height(60.dp)
            .padding(horizontal = startPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When both menu and icons are non-null, both icons are drawn side by side. When both are
        // null, the text starts at startPadding plus 15dp.
        menu?.let { MenuIcon(it) }
        icons?.let { IconPromoted(it) }
        // weight(1f) gives the text column all the width that the icons, button and chevron leave,
        // so those trailing items sit at the row's end.
        Column(
            modifier = Modifier
                .padding(start = 15.dp)
                .weight(1f)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Title(title)
                if (showNewLabel) NewLabel(Modifier.padding(start = 8.dp))
            }
            Subtitle(subtitle)
        }
        if (!hideLoginButton) {
            LoginButton(loginText, onClick)
        }
        // Chevron is called with its default highlighted = false, so it always gets the opaque
        // menu background here.
        if (showChevron) {
            Chevron()
        }
    }
}

@Composable
private fun MenuIcon(menu: IconSuperMenu) {
    // The tint is applied only when menu.tintColor is set; that value is a color resource id, not
    // a color.
    Image(
        painter = rememberAsyncImagePainter(
            menu.iconRes
        ),
        contentDescription = null,
        modifier = Modifier
            .size(30.dp),
        colorFilter = menu.tintColor?.let { ColorFilter.tint(colorResource(it)) }
    )
}

/**
 * The image is chosen by the device's dark mode setting, not by the app theme. The app logo shows
 * while loading and also on failure.
 */
@Composable
fun IconPromoted(item: Icons) {
    val imageUrl = if (isSystemInDarkTheme()) item.dark else item.light
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .placeholder(R.drawable.app_logo)
            .error(R.drawable.app_logo)
            .build(),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(colorResource(R.color.brandColor))
    )
}

@Composable
private fun LoginButton(
    text: String,
    onClick: () -> Unit,
) {
    Button(
        onClick = { onClick() },
        modifier = Modifier.height(30.dp),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            contentColor = Color.White,
            backgroundColor = MaterialTheme.colors.primaryBackgroundColor
        ),
        contentPadding = PaddingValues(start = 10.dp, end = 10.dp),
    ) {
        Text(
            text = text.uppercase(),
            style = TextStyle(
                fontSize = 14.sp,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Center
            )
        )
    }
}
