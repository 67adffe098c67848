/*
 * Draws the centered empty state for the user's list: a bookmark icon in the brand color, a title,
 * then a description. The description is shown in one of two ways. Without iconRes it is plain
 * text. With iconRes, the description string is split on the "_icon_" marker and the drawable is
 * placed inline at that spot. This works because the key in the inline content map matches the id
 * given to appendInlineContent.
 */
package com.pritefen.readlater

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import theme.getBrandColor
import theme.getDefaultFont

/**
 * titleRes and descriptionRes are both resolved with stringResource. iconRes only controls whether
 * the description gets an inline image.
 */
@Composable
fun MyListEmptyScreen(
    titleRes: Int,
    @StringRes descriptionRes: Int,
    @DrawableRes iconRes: Int? = null,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top icon is always ic_bookmark, whatever iconRes is. Its null contentDescription
        // makes accessibility services skip it as decoration.
        Icon(
            painter = painterResource(R.drawable.ic_bookmark),
            tint = getBrandColor(MaterialTheme.colors),
            contentDescription = null,
            modifier = Modifier.size(36.dp),
        )
        Spacer(modifier = Modifier.height(40.dp))

        // The title uses the app's default font and is cut with an ellipsis after two lines. The
        // description texts below keep the theme's font.
        Text(
            modifier = Modifier.padding(horizontal = 25.dp),
            text = stringResource(titleRes),
            style = TextStyle(
                fontFamily = FontFamily(getDefaultFont()),
                color = Color.Black,
                fontSize = 22.sp,
                textAlign = TextAlign.Center,
            ),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )

        // With no inline icon, the description is rendered as is, so any "_icon_" marker in the
        // string would show up literally.
        if (iconRes == null) {
            Text(
                modifier = Modifier.padding(20.dp),
                text = stringResource(descriptionRes),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                ),
            )
        } else {
            // The "_icon_" key must equal the id passed to appendInlineContent, or the placeholder
            // stays empty. The 20sp square keeps the icon sized to the 14sp text and centered on
            // the line.
            val inlineContentMap = mapOf(
                Pair(
                    "_icon_",
                    InlineTextContent(
                        placeholder = Placeholder(
                            width = 20.sp,
                            height = 20.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                        ),
                        children = {
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = "_icon_",
                                colorFilter = ColorFilter.tint(Color.Black),
                            )
                        },
                    )
                ),
            )
            // The description marks the place of the inline icon with "_icon_"
            val tokens = stringResource(descriptionRes).split("_icon_")
            // For example, "Tap _icon_ to save" splits into "Tap " and " to save", which renders
            // as "Tap [icon] to save". Only the first two pieces are used, so with "a _icon_ b
            // _icon_ c" the trailing " c" is dropped.
            val iconText = buildAnnotatedString {
                append(tokens.getOrNull(0))
                appendInlineContent("_icon_")
                append(tokens.getOrNull(1))
            }
            // Passing inlineContent here is what turns the annotated placeholder into the tinted
            // Image.
            Text(
                modifier = Modifier.padding(20.dp),
                text = iconText,
                inlineContent = inlineContentMap,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}
