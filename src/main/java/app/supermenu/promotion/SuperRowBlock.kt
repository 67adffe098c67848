/*
 * Renders a horizontal row of tappable cards, one per entry of a SuperRowItem, with every card
 * taking an equal share of the row width. SuperRowBlock picks one of two card composables for each
 * item based on its highlight flag. Both cards show an icon that depends on the theme and is
 * loaded asynchronously with the app logo as its placeholder and error image. Both also show a
 * one-line title and a NewLabel badge when the item is flagged new. Tapping either card hands the
 * item's uriOrEmpty, titleOrEmpty and isNewValue to the caller's onTap.
 */
package app.supermenu.promotion

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.compose.teaserLabelTextStyle
import app.compose.common.NewLabel
import com.dallania.module.network.model.RowItem
import com.dallania.module.network.model.SuperRowItem
import com.pritefen.supermenu.SuperMenuViewModel
import com.mecom.bd.nl.R

@Composable
fun SuperRowBlock(data: SuperRowItem, onTap: (String, String, Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {

        // A null items list renders an empty row. Each card gets weight 1f, so with three items
        // each one takes a third of the width left after the 10dp side padding and the two 10dp
        // gaps.
        data.items?.forEach {
            // highLighted is nullable, and only an explicit true selects the highlighted card.
            // Both null and false render the plain card.
            if (it.highLighted == true) {
                SuperRowSingleItemBlockHighLight(
                    item = it, modifier = Modifier.weight(1f),onTap
                )
            } else {
                SuperRowSingleItemBlock(
                    item = it, modifier = Modifier.weight(1f),onTap
                )
            }

        }
    }
}

/**
 * The opt-in is needed because the clickable Card overload with onClick is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SuperRowSingleItemBlock(
    item: RowItem, modifier: Modifier,onTap: (String, String, Boolean) -> Unit
) {
    // The caller's modifier carries the row weight and is passed positionally, with a fixed 70dp
    // height appended so all cards in the row line up.
    Card(
        onClick = {
            onTap.invoke(item.uriOrEmpty, item.titleOrEmpty, item.isNewValue)
        },
        modifier.height(70.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = colorResource(id = R.color.super_menu_card_bg_color)
    ) {
        // A null icons object yields a null url, and Coil then shows the app_logo error drawable
        // instead of an image.
        val url = when {
            isSystemInDarkTheme() -> {
                item.icons?.dark
            }

            else -> {
                item.icons?.light
            }
        }

        // The Box lets NewLabel overlay the top-start corner without shifting the centred icon and
        // title.
        Box(modifier = Modifier.fillMaxWidth()) {

            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(url)
                        .placeholder(R.drawable.app_logo).error(R.drawable.app_logo).build(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )

                // A single line with an ellipsis keeps long titles from pushing content outside
                // the fixed 70dp card.
                Text(
                    text = item.titleOrEmpty,
                    modifier = Modifier.padding(top = 5.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = teaserLabelTextStyle(
                        color = colorResource(
                            id = R.color.super_menu_card_description
                        )
                    )
                )
            }
            // NewLabel is declared after the Column, so it is drawn above it.
            if (item.isNewValue) {
                NewLabel(modifier = Modifier.align(Alignment.TopStart))
            }
        }

    }
}

/**
 * This card uses the same layout as the plain card but has a brand-coloured background, white icon
 * and text, and a date appended to the title.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SuperRowSingleItemBlockHighLight(
    item: RowItem,modifier:Modifier,onTap: (String, String, Boolean) -> Unit
) {
    Card(
        onClick = {
            onTap.invoke(item.uriOrEmpty, item.titleOrEmpty, item.isNewValue)
        },
        modifier.height(70.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = colorResource(id = R.color.brandColor)
    ) {
        val url = when {
            isSystemInDarkTheme() -> {
                item.icons?.dark
            }

            else -> {
                item.icons?.light
            }
        }

        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The white tint recolours the icon so it stays visible on the brand background.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(url)
                        .placeholder(R.drawable.app_logo).error(R.drawable.app_logo).build(),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(color = colorResource(id = R.color.white))
                )

                // The displayed text adds a space and SuperMenuViewModel.shortDate, read at
                // composition. onTap still receives the bare titleOrEmpty.
                Text(
                    text = item.titleOrEmpty + " ${SuperMenuViewModel.shortDate}",
                    modifier = Modifier.padding(top = 5.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = teaserLabelTextStyle(
                        color = colorResource(
                            id = R.color.white
                        )
                    )
                )
            }
            // The badge check matches the plain card, so a new highlighted item shows the same
            // label.
            if (item.isNewValue) {
                NewLabel(modifier = Modifier.align(Alignment.TopStart))
            }
        }


    }
}
