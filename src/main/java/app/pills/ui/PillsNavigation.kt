/*
 * Draws a horizontal, scrollable row of tappable pills from a list of PillItem. PillsNavigation
 * lays out the row and hands each item to a drawer chosen by its PillType. SectionPillItem renders
 * a rounded surface with an optional trending icon and a one-line title. A tap builds a
 * PillNavAttribute from the item's key, title and trending flag and passes it to the caller's
 * onPillTapped, so the row keeps no selection state of its own.
 */
package app.pills.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.defaultFontFamily
import app.compose.primaryBackgroundColor
import app.compose.primaryTextColor
import com.mecom.bd.nl.R

@Composable
fun PillsNavigation (
    navigationData: List<PillItem>,
    onPillTapped: (PillNavAttribute) -> Unit
) {
    // The row is 58dp tall with 5dp side padding. Each pill adds its own 5dp side padding, so
    // neighbouring pills sit 10dp apart.
    LazyRow(
        modifier = Modifier.padding( start = 5.dp,
            end =  5.dp
        ).height(58.dp).background(MaterialTheme.colors.primaryBackgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each item is drawn according to its PillType, so a new enum value needs its own branch
        // here before it can appear.
        items(navigationData) { pillItem ->
            when (pillItem.pillType) {
                PillType.SECTION -> SectionPillItem(onPillTapped, pillItem)
            }
        }
    }
}

@Composable
fun SectionPillItem (
    onPillTapped: (PillNavAttribute) -> Unit,
    pillItem: PillItem
) {
    // remember keeps the same click lambda across recompositions until the callback or the item
    // changes. Surface therefore gets a stable onClick, and the PillNavAttribute is built only
    // when the pill is tapped.
    val onClickLambda =  remember(onPillTapped, pillItem) {
        { onPillTapped.invoke(PillNavAttribute(pillItem.key, pillItem.title, pillItem.trending)) }
    }

    Surface(
        onClick = onClickLambda,
        modifier = Modifier.padding(
            start = 5.dp,
            end = 5.dp,
        ),
        shape = RoundedCornerShape(
            5.dp
        ),
        color = colorResource(R.color.pill_menu_background_color),
    ) {
        Row(modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon appears only when pillItem.trending is true. Its 25dp size includes the
            // 10dp start padding, which leaves about 15dp for the image itself.
            if (showTrendingIcon(pillItem)) {
                Image(
                    painter = painterResource(R.drawable.ic_trending),
                    contentDescription = "trending",
                    modifier = Modifier.size(25.dp).padding(start = 10.dp)
                )
            }

            // The title is capped at 150dp wide and cut to one line with an ellipsis, so a long
            // title cannot widen the pill past that.
            Text(text = pillItem.title,
                modifier = Modifier.padding(10.dp).widthIn(min = 0.dp, max = 150.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(color = MaterialTheme.colors.primaryTextColor,
                    fontSize = 15.sp,
                    fontFamily = FontFamily(defaultFontFamily),
                    textAlign = TextAlign.Center
                ))
        }
    }
}

/**
 * Returns the item's trending flag unchanged; SectionPillItem uses it to decide whether to show
 * the icon.
 */
@Composable
private fun showTrendingIcon (
    pillItem: PillItem
): Boolean {
    return pillItem.trending
}
