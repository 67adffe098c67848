/*
 * Renders a news card in Compose: a tappable header, a row of up to three highlighted items shown
 * as icon boxes, a vertical list of the next up to seven highlighted items, and an optional
 * show-all button. CompositeMenuCard wraps CompositeBlock in a rounded surface. CompositeBlock
 * splits highlightedItems on each composition and hands the slices to ThreeBoxesRow and
 * SevenNewsItemColumn, passing each the same item-tap callback. No state is kept: what is drawn
 * depends only on the data passed in and on the system dark-theme setting.
 */
package news

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.menuFont
import app.compose.superMenuBgColor
import app.compose.superMenuCardBgColor
import app.compose.superMenuComponentTitleColor
import coil.compose.rememberAsyncImagePainter
import com.dallania.module.network.model.CompositeBlockSubItems
import com.dallania.module.network.model.IconSuperMenu
import com.dallania.module.network.model.NewsData
import com.mecom.bd.nl.R
import supermenu.cards.common.CardMenuContent

/**
 * Splits one highlighted list into two views. For 12 items, topThree holds items 0 to 2, remaining
 * holds items 3 to 11, and sevenItems holds items 3 to 9, so items 10 and 11 are not shown in this
 * block. A null list gives an empty row slice and an empty column.
 */
@Composable
fun CompositeBlock(
    data: NewsData,
    handleMainButtonTap: (List<CompositeBlockSubItems>) -> Unit,
    handleCompositeSubItemTap: (title: String, uri: String, isAllOptionAvailable: Boolean) -> Unit,
    handleHeaderTap: () -> Unit
) {
    // Take up to 3 items for the "three boxes"
    val topThree = data.highlightedItems?.take(3) ?: emptyList()

    // remaining items that follow the top three
    val remaining = data.highlightedItems?.toMutableList() ?: mutableListOf()
    // The removal works on a copy made by toMutableList, so data itself is never changed. The
    // isNotEmpty guard avoids an exception on short lists: with 2 items, remaining ends up empty
    // after two removals, and the third pass does nothing.
    repeat(3) { if (remaining.isNotEmpty()) remaining.removeAt(0) } // remove the first three

    // take returns the whole list when it holds fewer than 7 items, so no bounds check is needed.
    val sevenItems = remaining.take(7) // display the next up-to-7 items in vertical list

    Column {


        // Header
        NewsHeader(
            data = data,
            onClick = { handleHeaderTap() }

        )


        // Separates the header from the box row. SevenNewsItemColumn draws its own dividers.
        NewsDivider()
        // Boxes: three boxes in a row
        ThreeBoxesRow(
            items = topThree,
            handleCompositeSubItemTap = handleCompositeSubItemTap
        )
        // Vertical list: up to 7 items
        SevenNewsItemColumn(
            items = sevenItems,
            handleCompositeSubItemTap = handleCompositeSubItemTap
        )

        // Main button: show all
        val showAllList = data.allItems ?: emptyList()
        // The button is left out when allItems is null or empty. The lambda captures the list as
        // it was at this composition and passes the full list on a tap.
        if (showAllList.isNotEmpty()) {
            CompositeMainButton(
                title = data.showAllButtonText,
                onClick = { handleMainButtonTap(showAllList) },

                )


        }
    }
}

// Main button at the bottom to show all News (with padding)
@Composable
private fun CompositeMainButton(
    title: String,
    onClick: () -> Unit
) {
    // Modifier order matters. Padding is applied before height, so the 40dp is the button's own
    // height inside a 15dp margin on each side, which takes about 70dp of vertical space in total.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(15.dp)
            .height(40.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.superMenuBgColor,
            contentColor = MaterialTheme.colors.superMenuComponentTitleColor
        )

    ) {
        // The title is uppercased and kept to one line, and any overflow is cut with an ellipsis.
        Text(
            title.uppercase(),
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = MaterialTheme.colors.superMenuComponentTitleColor,
                fontSize = 16.sp,
                fontFamily = FontFamily(menuFont),
                textAlign = TextAlign.Center
            )
        )
    }
}
/**
 * Public entry point. It gives the card a 10dp horizontal margin and the card background colour.
 */
@Composable
fun CompositeMenuCard(
    data:NewsData?,
    handleMainButtonTap: (List<CompositeBlockSubItems>) -> Unit,
    handleCompositeSubItemTap: (title: String, uri: String, isAllOptionAvailable: Boolean) -> Unit,
    handleHeaderTap: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        shape = RoundedCornerShape(5.dp),
        color = MaterialTheme.colors.superMenuCardBgColor
    ) {
        // With null data the Surface is still composed but has no content, so only an empty card
        // shape remains.
        if(data!=null) {
            CompositeBlock(data, handleMainButtonTap, handleCompositeSubItemTap,handleHeaderTap)
        }
    }
}

// Header: icon + title/subtitle, tappable as a whole
@Composable
private fun NewsHeader(
    data: NewsData,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .clickable(
                onClick = onClick,)
    ) {
        // When data has no iconCompositeBlock, a default IconSuperMenu built from the news
        // drawable is used instead.
        CardMenuContent(
            menu = data.iconCompositeBlock ?: IconSuperMenu(
                R.drawable.ic_menu_icon_news_active
            ),
            title = data.title,
            subtitle = data.subtitle,
        )
    }
}

// Vertical list of up to 7 items separated by dividers
@Composable
private fun SevenNewsItemColumn(
    items: List<CompositeBlockSubItems>,
    handleCompositeSubItemTap: (title: String, uri: String, isAllOptionAvailable: Boolean) -> Unit
) {
    // The 15dp top padding is applied even when items is empty, so there is always a gap below the
    // box row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
    ) {
        // A divider goes above the first item and after every item, so n items give n + 1 dividers
        // and an empty list gives none.
        items.forEachIndexed { index, item ->
            if (index == 0) NewsDivider()
                // Every list row is given true as its third argument.
                CompositeSingleItem(item, handleCompositeSubItemTap, true)
                NewsDivider()
        }
    }
}


// Single box of the top row: round icon above the title
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SingleBox(
    items: CompositeBlockSubItems,
    modifier: Modifier,
    handleCompositeSubItemTap: (title: String, uri: String, isAllOptionAvailable: Boolean) -> Unit
) {
    // Surface with onClick is an experimental Material API, which is why the function opts in. The
    // box has a fixed height of 120dp, and a tap reports the item's title and uri with the flag
    // set to true.
    Surface(
        onClick = {
            handleCompositeSubItemTap(items.title, items.uri, true)
        },
        modifier = modifier
            .height(120.dp),
        shape = RoundedCornerShape(4.dp),
        color = MaterialTheme.colors.superMenuBgColor
    ) {
        Column(modifier = Modifier
            .padding(start = 10.dp, top = 15.dp, end = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // A 48dp circle in the card colour holds a 24dp icon centred inside it.
            Box(modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colors.superMenuCardBgColor)) {


                // Themed icons carry no tint; the fallback icon may have one
                val icons = items.getIcons()
                // The light or dark variant follows the system theme, not the MaterialTheme
                // colours. When getIcons is null, the fallback icon from getIconSuperMenu is used.
                val iconResToUse = if (icons != null) {
                    if(isSystemInDarkTheme()) icons.dark else icons.light
                } else {
                    items.getIconSuperMenu()?.iconRes
                }
                // A tint applies only on the fallback path, so themed icons are drawn with their
                // own colours. A null tintColor leaves colorFilter null.
                val tint = if (icons != null) null else items.getIconSuperMenu()?.tintColor
                Image(
                    painter = rememberAsyncImagePainter(iconResToUse),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    colorFilter = tint?.let { ColorFilter.tint(colorResource(it)) }
                )
            }
            Spacer(Modifier.height(10.dp))
            // Title
            Text(
                text = items.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = MaterialTheme.colors.superMenuComponentTitleColor,
                    fontSize = 13.sp,
                    fontFamily = FontFamily(menuFont),
                    textAlign = TextAlign.Center
                )
                )
        }
    }
}

// Row of three equally weighted boxes
@Composable
private fun ThreeBoxesRow(
    items: List<CompositeBlockSubItems>,
    handleCompositeSubItemTap: (title: String, uri: String, isAllOptionAvailable: Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 15.dp, end = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The three slots share the width by equal weight with 10dp gaps between them.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            repeat(3) { idx ->
                val item = items.getOrNull(idx)
                // A missing item is replaced by a weighted Spacer, so the slots keep their places.
                // With a single item, the box fills the first third and two empty slots follow it.
                if (item != null) {
                    SingleBox(items = item, modifier = Modifier.weight(1f), handleCompositeSubItemTap = handleCompositeSubItemTap)
                } else {
                    // empty space to keep layout consistent
                    Spacer(modifier = Modifier.weight(1f).height(110.dp))
                }
            }
        }
    }
}
