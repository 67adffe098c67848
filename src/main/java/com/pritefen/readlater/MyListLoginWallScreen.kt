/*
 * Renders a vertically stacked, horizontally centred prompt: a fixed bookmark icon, a title, a
 * message and a button that runs the caller's callback. The caller supplies only string and
 * drawable resource ids and the tap handler, so all text is resolved from resources during
 * composition. When an icon resource is given, the message string is split on a tag and the icon
 * is drawn inline between the pieces. Otherwise the message is shown as plain text.
 */
package com.pritefen.readlater

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R
import app.compose.common.PopularButton
import theme.baseFont
import theme.iconTint
import theme.identity

/**
 * Only iconRes is optional, and whether it is null alone decides which message branch is composed;
 * onLoginButtonTap is passed unchanged to the button and is not called anywhere else.
 */
@Composable
fun MyListLoginWallScreen(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @DrawableRes iconRes: Int? = null,
    onLoginButtonTap: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This icon is always the bookmark drawable, whatever iconRes holds; a null
        // contentDescription makes it decorative for accessibility services.
        Icon(
            painter = painterResource(id = R.drawable.ic_bookmark),
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            tint = MaterialTheme.colors.iconTint,
        )
        Spacer(modifier = Modifier.height(40.dp))
        // The title is capped at two lines and ellipsized beyond that.
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier.padding(horizontal = 25.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style =
                TextStyle(
                    color = Color.Black,
                    fontSize = 22.sp,
                    fontFamily = FontFamily(baseFont),
                    textAlign = TextAlign.Center,
                ),
        )
        if (iconRes == null) {
            Text(
                text = stringResource(id = messageRes),
                modifier = Modifier.padding(20.dp),
                style =
                    TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    ),
            )
        } else {
            // The same tag is the key in inlineContent, the marker searched for in the message,
            // and the inline image's content description, so all three must match.
            val iconTag = "_icon_"
            val inlineContent =
                mapOf(
                    iconTag to
                        InlineTextContent(
                            Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.Center),
                        ) {
                            // The image is tinted black and fills the 20sp by 20sp placeholder
                            // reserved in the text line.
                            Image(
                                painter = painterResource(id = iconRes),
                                contentDescription = iconTag,
                                colorFilter = ColorFilter.tint(Color.Black),
                            )
                        },
                )
            // The message holds the icon tag at the spot where the icon is drawn inline
            val parts = stringResource(id = messageRes).split(*arrayOf(iconTag))
            // Example: a message "Tap _icon_ to save" splits into "Tap " and " to save", giving
            // "Tap ", the icon, then " to save". Only the first two pieces are used, so text after
            // a second tag is dropped, and the icon is appended even if the tag never occurs.
            val text =
                buildAnnotatedString {
                    append(parts.getOrNull(0))
                    appendInlineContent(iconTag)
                    append(parts.getOrNull(1))
                }

            // The inlineContent map is what resolves the placeholder added by appendInlineContent
            // into the drawn image.
            Text(
                text = text,
                modifier = Modifier.padding(20.dp),
                style =
                    TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    ),
                inlineContent = inlineContent,
            )
        }
        // The button label always comes from a fixed string resource, passed through identity(),
        // and is not configurable by the caller.
        PopularButton(
            modifier = Modifier.padding(horizontal = 30.dp),
            text = stringResource(id = R.string.popup_readLater_login_request_login_button_text).identity(),
            onTap = onLoginButtonTap,
        )
    }
}
