/*
 * Draws a horizontal live-score strip: a rotated "LIVE" label, the score cards, and a trailing
 * shortcut tile that opens an external URL. ScoreCardsRow keeps its own copy of the cards and
 * starts a polling loop through EvnoTixViewModel. It replaces that copy whenever the view model's
 * state holds a non-empty list. With more than one card the strip scrolls in a LazyRow; otherwise
 * it is a fixed Row. Shortcut taps are sent to analytics before being handed to onItemTap.
 */
package evnotix

import android.content.res.Resources
import analytics.AnalyticsService2
import theme.brandColor
import app.compose.defaultFontFamily
import app.models.NavAttribute
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.mecom.bd.nl.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * A rounded tile with a tinted icon above a centered label, at most 140dp wide. Only the icon
 * carries the click handler, so taps on the label or the padding do nothing.
 */
@Composable
private fun ScoreCardButton(
    height: Dp,
    item: FootballCenterShortcut,
    position: Int,
    onItemTap: (NavAttribute) -> Unit
) {
    val textResolved = stringResource(item.textRes)
    val iconResolved = painterResource(item.iconRes)

    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(colorResource(R.color.score_card_row_item_bg_color))
            .height(height)
            .widthIn(min = 0.dp, max = 140.dp)
            .fillMaxWidth()
            .padding(start = 10.dp, end = 10.dp, top = 10.dp, bottom = 8.dp)
    ) {
        // Keying remember on position, label, item and callback rebuilds the lambda when any of
        // them changes, so the analytics payload and the navigation target never go stale.
        val onClick = remember(position, textResolved, item, onItemTap) {
            {
                // The teaser_click event is recorded before navigation, and position is the
                // 1-based slot the caller passes in.
                AnalyticsService2.trackEvent(
                    "teaser_click",
                    hashMapOf(
                        "type" to "evnotix",
                        "element" to "button",
                        "position" to position,
                        "label" to textResolved,
                        "destination" to item.url
                    )
                )

                // Navigation is requested with only the shortcut's url, passed as externalUrl.
                onItemTap(NavAttribute(null, null, externalUrl = item.url))
            }
        }
        Image(
            painter = iconResolved,
            contentDescription = textResolved,
            colorFilter = ColorFilter.tint(colorResource(R.color.score_card_button_text_color)),
            modifier = Modifier
                .height(16.dp)
                .width(24.dp)
                .clickable(onClick = onClick)
                .testTag("evnotix_button_$textResolved")
        )
        Text(
            text = textResolved,
            style = TextStyle(
                color = colorResource(R.color.score_card_button_text_color),
                fontSize = 12.sp,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * A fixed 40dp-wide brand-coloured strip whose text is turned a quarter turn counter-clockwise, so
 * it reads bottom to top.
 */
@Composable
fun LiveLabel(height: Dp, letter: String = "LIVE") {
    // clearAndSetSemantics with an empty block drops this label and its text from the
    // accessibility tree.
    Column(
        modifier = Modifier
            .width(40.dp)
            .height(height)
            .background(MaterialTheme.colorScheme.brandColor)
            .clearAndSetSemantics {},
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // rotate only changes how the text is drawn, not how it is measured, and maxLines = 1
        // keeps the word on one line.
        Text(
            text = letter,
            style = TextStyle(
                color = Color.White,
                // Divided by the font scale so the label ignores the system font size
                fontSize = (18 / LocalDensity.current.fontScale).sp,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Center
            ),
            maxLines = 1,
            modifier = Modifier.rotate(-90f)
        )
    }
}

@Composable
fun ScoreCardsRow(data: List<ScoreCard>, onItemTap: (NavAttribute) -> Unit) {
    // remember has no key, so cards keeps the first data it was given; a later data argument is
    // ignored unless the view model supplies cards.
    var cards by remember { mutableStateOf(data) }
    val evnoTixViewModel = viewModel<EvnoTixViewModel>()

    // Refresh the scores every 30 seconds while any match is ongoing
    LaunchedEffect(Unit) {
        // hasOngoing is read once from the initial data and never reassigned. The loop therefore
        // either never runs, or runs until the effect is cancelled when this composable leaves
        // composition.
        var hasOngoing = data.any { it.ongoing }
        while (isActive && hasOngoing) {
            // For cards with ids "a" and "b", matchIds is "a,b". A card without a detailUrl maps
            // to "" in the URL map.
            evnoTixViewModel.requestUpdates(
                matchIds = data.joinToString(",") { it.id },
                initialStoreCardUrlMap = data.associate { it.id to it.detailUrl.orEmpty() }
            )
            delay(30_000L)
        }
    }

    val evnoTixState = evnoTixViewModel.state.collectAsState()

    // An empty list from the view model leaves the current cards in place, so the initial data
    // stays on screen until the first non-empty update arrives.
    evnoTixState.value.scoreCards.apply {
        if (isNotEmpty())
            cards = this
    }

    val padding = dimensionResource(R.dimen.evnotix_padding_start)

    // The system-wide font scale picks the row height: at 1.0 the row is 90dp, and at 1.3 or above
    // it is 100dp.
    val rowHeight = if (Resources.getSystem().configuration.fontScale < 1.3f) 90.dp else 100.dp
    val padding2 = 10.dp

    Row(
        modifier = Modifier
            .height(rowHeight)
            .padding(start = padding, top = padding2)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.score_card_row_bg_color))
        ) {
            // Subtracting the outer row's top padding makes the label fill the background exactly;
            // for example, 90dp − 10dp gives 80dp.
            LiveLabel(height = rowHeight - padding2)

            if (cards.size > 1) {

                // The shortcut is always appended as the last item. With three cards it sits at
                // index 3, which is position 4.
                val cardsList = cards + FootballCenterShortcut.FOOTBALL_CENTER

                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(padding2),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(start = padding2, top = padding2, bottom = padding2)
                ) {
                    // The list mixes ScoreCard and FootballCenterShortcut items, so each item is
                    // dispatched by its runtime type.
                    itemsIndexed(cardsList) { index, item ->
                        val position = index + 1

                        if (item is ScoreCard) {
                            ScoreCard(item, position, onItemTap)
                        } else if (item is FootballCenterShortcut) {
                            Row(
                                modifier = Modifier.padding(end = 10.dp)
                            ) {
                                // The tile is 30dp shorter than the row, for example 60dp in a
                                // 90dp row.
                                ScoreCardButton(
                                    height = rowHeight - 30.dp,
                                    item = item,
                                    position = position,
                                    onItemTap
                                )
                            }
                        }
                    }
                }
            } else {
                // In this non-scrolling path the card is position 1 and the shortcut is position
                // 2.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(padding2),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(padding2)
                ) {
                    Box {
                        ScoreCard(cards.first(), 1, onItemTap)
                    }

                    // fillMaxWidth gives the shortcut all the remaining width, but the tile's own
                    // widthIn still caps it at 140dp.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        ScoreCardButton(rowHeight - 30.dp, FootballCenterShortcut.FOOTBALL_CENTER, 2, onItemTap)
                    }
                }
            }
        }
    }
}
