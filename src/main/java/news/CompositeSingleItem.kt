/*
 * Draws one tappable sub-item row for a composite block: an optional icon, a single-line title
 * filling the free width, a chevron, and fixed gaps. Also provides the padded divider drawn
 * between rows. Tapping anywhere on the row passes the item's title and uri, with true, to the
 * caller's handler. The icon comes either from the item's light/dark icon pair, picked by the
 * system theme, or from its super menu icon with an optional tint colour resource.
 */
package news

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.defaultFontFamily
import app.compose.superMenuBgColor
import app.compose.superMenuComponentDescriptionColor
import coil.compose.rememberAsyncImagePainter
import com.dallania.module.network.model.CompositeBlockSubItems
import supermenu.cards.common.Chevron

@Composable
fun CompositeSingleItem(
    item: CompositeBlockSubItems,
    handleCompositeSubItemTap: (String, String, Boolean) -> Unit,
    useIcons: Boolean
) {
    // The height is fixed at 50dp, and the click area covers the whole row, spacers included.
    Row(Modifier
        .height(50.dp)
        .fillMaxWidth()
        .clickable { handleCompositeSubItemTap(item.title, item.uri, true) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Themed icons are only used when requested and present; otherwise fall back to the super menu icon
        val icon = if (useIcons && item.getIcons() != null)
            // The dark or light entry is chosen from the system theme each time this recomposes.
            item.getIcons()?.let { icons ->
                if (isSystemInDarkTheme()) {
                    icons.dark
                } else {
                    icons.light
                }
            }
        else {
            item.getIconSuperMenu()?.iconRes
        }
        
        // Themed icons get no tint so their own colours show. Super menu icons use their tint
        // colour resource, or no filter when it is null.
        val tintColor = if (useIcons && item.getIcons() != null) {
            null
        } else {
            item.getIconSuperMenu()?.tintColor
        }
        
        // When no icon resolves, both the leading spacer and the image are skipped. The title then
        // starts after one 15dp gap instead of 15 + 24 + 15 = 54dp.
        icon?.run {
            Spacer(modifier = Modifier
                .width(15.dp)
                .fillMaxHeight())
            Image(
                painter = rememberAsyncImagePainter(this),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = tintColor?.let { ColorFilter.tint(colorResource(it)) }
            )
        }
        
        Spacer(modifier = Modifier
            .width(15.dp)
            .fillMaxHeight())
        
        // weight(1f) gives the title all the width left after the fixed-size parts. This keeps the
        // chevron at the right edge, and a long title is cut to one line with an ellipsis.
        Text(
            text = item.title,
            lineHeight = 18.sp,
            style = TextStyle(
                color = MaterialTheme.colors.superMenuComponentDescriptionColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Start
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.weight(1f)
        )
        
        Chevron(true)
        
        Spacer(modifier = Modifier
            .width(15.dp)
            .fillMaxHeight())
    }
}

@Composable
fun NewsDivider() {
    Box(Modifier.padding(horizontal = 15.dp)) {
        // The surrounding Box insets the divider by 15dp on each side, so it lines up with the
        // row's outer gaps.
        Divider(
            Modifier
                .fillMaxWidth()
                .width(1.dp),
            color = MaterialTheme.colors.superMenuBgColor
        )
    }
}
