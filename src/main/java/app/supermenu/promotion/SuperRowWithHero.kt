/*
 * Builds a super menu row that shows the row's first item as a square hero card and the remaining
 * items in a two-column grid beside it. SuperRowWithHero splits the item list, wraps the hero in a
 * clickable card that renders SuperMenuPromoHero, and hands each other item to
 * SuperRowSingleItemBlock. Taps on the hero and on the grid items all go through the same onTap
 * callback.
 */
package app.supermenu.promotion

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose.teaserLabelTextStyle
import app.feed.model.SuperRowWithHeroItem
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dallania.module.network.model.RowItem
import com.pritefen.supermenu.SuperMenuViewModel
import com.mecom.bd.nl.R
import supermenu.cards.common.Title

/**
 * Stacks the shared date title, an 80dp icon and a centered one-line title; a null item still
 * renders, with the app logo and an empty title.
 */
@Composable
fun SuperMenuPromoHero(item: RowItem?) {
    Column(
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(SuperMenuViewModel.fullDate, Modifier)
        // The app logo fills the image slot while loading and stays there if the request fails.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                // Themed icon first, the generic super menu icon as fallback
                .data(
                    (if (isSystemInDarkTheme()) item?.icons?.dark else item?.icons?.light)
                        ?: item?.iconSuperMenu?.iconRes
                )
                .placeholder(R.drawable.app_logo)
                .error(R.drawable.app_logo)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )

        Text(text = item?.titleOrEmpty ?: "",
            modifier = Modifier,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = teaserLabelTextStyle(colorResource(R.color.tertiaryTitleColor)),
        )
    }
}


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SuperRowWithHero(
    item: SuperRowWithHeroItem,
    onTap: (iri: String, title: String, opensInExternalApp: Boolean) -> Unit,
) {
    // With a null or empty list, promoItem is null, so the hero shows only the date and logo.
    val promoItem = item.items?.firstOrNull()
    // toMutableList makes a copy, so dropping the hero below leaves item.items unchanged; for
    // example, five items give one hero and four grid items.
    val rowItems = item.items?.toMutableList()
    // The first item is shown as the hero card, the rest in the grid
    rowItems?.removeFirstOrNull()
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp)) {
        Card(
            modifier = Modifier
                .size(150.dp)
                .clickable {
                    // Passes the hero's uri, title and isNewValue, with empty strings and false
                    // when there is no hero item.
                    onTap(
                        promoItem?.uriOrEmpty ?: "",
                        promoItem?.titleOrEmpty ?: "",
                        promoItem?.isNewValue ?: false
                    )
                },
            shape = RoundedCornerShape(size = 5.dp),
            backgroundColor = colorResource(R.color.super_menu_card_bg_color)
        ) {
            SuperMenuPromoHero(item = promoItem)
        }
        // weight(1F) gives the grid the width left after the 150dp card and its 10dp gap. Items at
        // indexes 0 and 1 form the first row and get no top padding; with four items, indexes 2
        // and 3 get 10dp to space the second row.
        FlowRow(
            modifier = Modifier
                .weight(1F)
                .padding(start = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = 2
        ) {
            (rowItems ?: listOf()).forEachIndexed { index, item ->
                SuperRowSingleItemBlock(item = item, modifier = Modifier
                    .weight(1F)
                    .padding(top = if (index < 2) 0.dp else 10.dp), onTap = onTap)
            }
        }
    }
}
