/*
 * Renders a fixed-height promotion block for one teaser: the first puzzle as a large hero card,
 * then every puzzle (the hero included) in reverse order in a horizontal carousel, then a
 * full-width button. Each card picks its layout from the puzzle's isPuzzle flag, either a
 * thumbnail above title and subtitle, or a poster with a text strip laid over its bottom. All taps
 * go through the single onItemClick callback as a CarouselItem: HeroItem for the hero, IndexedItem
 * with the tile position for carousel tiles, and MoreButtonItem with the teaser url for the
 * button. Text styles are picked by CarouselSize, HERO getting the hero styles and any other size
 * the promo styles.
 */
package app.carousel

import coil.decode.SvgDecoder
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dallania.module.network.model.FunPromotionBlockTeaser
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.Puzzle
import `in`.rememberSavableLazyListState
import theme.baseTextStyle
import theme.buttonFont
import theme.headerFont
import theme.subHeaderFont

/**
 * Builds the block at a fixed 512dp height. With puzzles [A, B, C], A is the hero and the carousel
 * shows C, B, A, so A appears twice.
 */
@Composable
fun FunPromotion(
    funPromotionBlockTeaser: FunPromotionBlockTeaser,
    onItemClick: (CarouselItem) -> Unit
) {
    // A null puzzle list is handled like an empty one: no hero and no carousel, only the button.
    val puzzles = funPromotionBlockTeaser.puzzles ?: emptyList()
    Column(
        modifier = Modifier
            .height(512.dp)
            .background(colorResource(R.color.fun_promotion_background))
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        val heroPuzzle = puzzles.firstOrNull()
        heroPuzzle?.let {
            Hero(
                puzzle = it,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                onItemClick = onItemClick
            )
        }

        if (puzzles.isNotEmpty()) {
            // toMutableList makes a new list, so reversing it leaves the teaser's own list in its
            // original order. Tile indexes refer to this reversed list, so tapping A in the
            // example above reports index 2.
            val reversed = puzzles.toMutableList().apply {
                reverse()
            }
            PuzzleCarousel(puzzles = reversed, onItemClick = onItemClick)
        }

        // The button is shown even when there are no puzzles, and it reports the teaser url, not
        // the url of any puzzle.
        Button(
            onClick = {
                onItemClick(
                    CarouselItem.MoreButtonItem(url = funPromotionBlockTeaser.url)
                )
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(colorResource(R.color.fun_promotion_button_color))
        ) {
            Text(
                text = stringResource(R.string.fun_promotion_button_text),
                style = moreButtonText()
            )
        }
    }
}

/**
 * Lays the type label over the top-left corner of a hero-sized card. The Box stacks its children,
 * and the label is drawn last so it sits on top of the card.
 */
@Composable
fun Hero(
    puzzle: Puzzle,
    modifier: Modifier,
    onItemClick: (CarouselItem) -> Unit
) {
    Box {
        // The hero reports a HeroItem instead of the indexed item of the inner tile
        if (puzzle.isPuzzle) {
            // The wrapper lambda ignores the IndexedItem that PuzzleItem passes it and builds the
            // HeroItem from the puzzle itself, so the default index 0 never reaches the caller.
            PuzzleItem(puzzle, CarouselSize.HERO, modifier, onItemClick = {
                onItemClick(
                    CarouselItem.HeroItem(
                        url = puzzle.link,
                        id = puzzle.id,
                        title = puzzle.title,
                        subTitle = puzzle.subtitle
                    )
                )
            })
        } else {
            NonPuzzleItem(
                puzzle = puzzle,
                size = CarouselSize.HERO,
                modifier = modifier,
                onItemClick = {
                    onItemClick(
                        CarouselItem.HeroItem(
                            url = puzzle.link,
                            id = puzzle.id,
                            title = puzzle.title,
                            subTitle = puzzle.subtitle
                        )
                    )
                }
            )
        }
        // When the puzzle has no type, the label falls back to the R.string.puzzle text. Either
        // way it is uppercased.
        Text(
            text = (puzzle.type ?: stringResource(R.string.puzzle)).uppercase(),
            modifier = Modifier
                .align(Alignment.TopStart)
                .background(colorResource(R.color.fun_promotion_label_background))
                .padding(horizontal = 5.dp, vertical = 3.dp),
            style = funHeroHeaderTextStyle().copy(color = Color.White),
        )
    }
}

/**
 * Stacks the thumbnail, title, a divider and subtitle in a column of size.height. The weights
 * 2:1:1 give the image half of the height left after the divider, and the title and subtitle a
 * quarter each.
 */
@Composable
private fun PuzzleItem(
    puzzle: Puzzle,
    size: CarouselSize,
    modifier: Modifier = Modifier,
    onItemClick: (CarouselItem) -> Unit,
    index: Int = 0
) {

    Column(
        modifier = modifier
            .clickable(onClick = {
                onItemClick(
                    CarouselItem.IndexedItem(
                        index = index,
                        url = puzzle.link,
                        id = puzzle.id,
                        title = puzzle.title,
                        subTitle = puzzle.subtitle
                    )
                )
            })
            .height(size.height)
            .background(colorResource(R.color.primaryBackgroundColor))
            .border(BorderStroke(1.dp, colorResource(R.color.fun_promotion_border_color)))
    ) {
        Box(modifier = Modifier
            .weight(2f)
            .align(Alignment.CenterHorizontally)) {
            // The image is pinned to the bottom of its box so it sits right above the title.
            // Placeholder, fallback and error all show teaser_fallback, and the SVG decoder lets
            // SVG thumbnails load.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(puzzle.thumbnailImage)
                    .crossfade(true).placeholder(R.drawable.teaser_fallback)
                    .fallback(R.drawable.teaser_fallback).error(R.drawable.teaser_fallback)
                    .decoderFactory(SvgDecoder.Factory()).build(),
                contentDescription = puzzle.type + " " + puzzle.title,
                modifier = Modifier
                    .height(size.imageHeight)
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.Fit
            )
        }
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()) {
            // A null title leaves its weighted slot empty, but the space is still taken, so the
            // divider stays in the same place.
            puzzle.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = size.getHeaderTextStyle()
                )
            }
        }
        Divider(
            modifier = Modifier.padding(horizontal = 10.dp),
            color = colorResource(R.color.dividerColor)
        )
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()) {
            puzzle.subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = size.getSubHeaderTextStyle()
                )
            }
        }
    }
}

/**
 * Fills the card with the poster image and lays a text strip over its bottom edge. Clicks report
 * an IndexedItem, as in PuzzleItem.
 */
@Composable
private fun NonPuzzleItem(
    puzzle: Puzzle,
    size: CarouselSize,
    modifier: Modifier = Modifier,
    onItemClick: (CarouselItem) -> Unit,
    index: Int = 0
) {
    Box(
        modifier = modifier
            .clickable(onClick = {
                onItemClick(
                    CarouselItem.IndexedItem(
                        index = index,
                        url = puzzle.link,
                        id = puzzle.id,
                        title = puzzle.title,
                        subTitle = puzzle.subtitle
                    )
                )
            })
            .height(size.height)
            .background(colorResource(R.color.primaryBackgroundColor)).border(
                BorderStroke(1.dp, colorResource(R.color.fun_promotion_border_color))
            )
    ) {
        // The poster request sets only an error drawable, with no placeholder or fallback, so the
        // area stays blank while loading or when no poster is given.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(puzzle.posterImage)
                .error(R.drawable.teaser_fallback).decoderFactory(SvgDecoder.Factory()).build(),
            contentDescription = puzzle.type + " " + puzzle.title,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth
        )
        // The strip is drawn after the poster and is at least 55dp high, so it covers the bottom
        // of the poster with an opaque background.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .heightIn(min = 55.dp)
                .background(colorResource(R.color.primaryBackgroundColor))
                .padding(5.dp)
                .fillMaxWidth()
        ) {
            // Only the hero card shows the small thumbnail beside the text. Tiles show text only.
            if (size == CarouselSize.HERO) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(puzzle.thumbnailImage)
                        .crossfade(true).placeholder(R.drawable.teaser_fallback)
                        .fallback(R.drawable.teaser_fallback).error(R.drawable.teaser_fallback)
                        .decoderFactory(SvgDecoder.Factory()).build(),
                    contentDescription = puzzle.type + " " + puzzle.title,
                    modifier = Modifier
                        .height(55.dp)
                        .padding(top = 5.dp, end = 5.dp, bottom = 5.dp),
                    contentScale = ContentScale.Fit
                )
            }
            Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                // Here the subtitle comes first and uses the header style, while the title uses
                // the sub-header style, the reverse of PuzzleItem.
                puzzle.subtitle?.let {
                    Text(
                        text = it,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = size.getHeaderTextStyle()
                    )
                }
                puzzle.title?.let {
                    Text(
                        text = it,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = size.getSubHeaderTextStyle()
                    )
                }
            }
        }
    }
}

/**
 * Shows each puzzle as a fixed 160dp-wide tile, spaced 10dp apart, in a horizontally scrolling
 * row.
 */
@Composable
private fun PuzzleCarousel(
    puzzles: List<Puzzle>,
    onItemClick: (CarouselItem) -> Unit
) {
    // The scroll state is keyed to the ids of the shown puzzles
    val keys = puzzles.map { it.id }
    // joinToString uses ", " between ids, so ids 1, 2, 3 become "1, 2, 3" and its hash is the key.
    // The same ids in the same order restore the saved scroll position, while any change of ids or
    // order gives a new key.
    val lazyListState = rememberSavableLazyListState(keys.joinToString().hashCode())
    LazyRow(
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The index is the position in the list as passed in, which FunPromotion has already
        // reversed.
        itemsIndexed(puzzles) { index, puzzle ->
            Box(modifier = Modifier.width(160.dp)) {
                if (puzzle.isPuzzle) {
                    // A plain Modifier is passed, so the tile's width comes from the surrounding
                    // 160dp Box.
                    PuzzleItem(puzzle, CarouselSize.TILE, Modifier, onItemClick, index)
                } else {
                    NonPuzzleItem(puzzle, CarouselSize.TILE, Modifier, onItemClick, index)
                }
            }
        }
    }
}

/**
 * Hero header: 20sp header font, centered. Hero also uses it for the type label, with the color
 * turned white.
 */
@Composable
private fun funHeroHeaderTextStyle(): TextStyle {
    return baseTextStyle().copy(
        fontSize = 20.sp,
        fontFamily = FontFamily(headerFont),
        textAlign = TextAlign.Center
    )
}

/**
 * Hero sub-header: 16sp sub-header font. Unlike the other styles, it does not set textAlign.
 */
@Composable
private fun funHeroSubHeaderTextStyle(): TextStyle {
    return baseTextStyle().copy(
        fontSize = 16.sp,
        fontFamily = FontFamily(subHeaderFont)
    )
}

/**
 * Tile sub-header: 14sp sub-header font, centered.
 */
@Composable
private fun funPromoSubHeaderTextStyle(): TextStyle {
    return baseTextStyle().copy(
        fontSize = 14.sp,
        fontFamily = FontFamily(subHeaderFont),
        textAlign = TextAlign.Center
    )
}

/**
 * Tile header: 18sp header font, centered.
 */
@Composable
private fun funPromoHeaderTextStyle(): TextStyle {
    return baseTextStyle().copy(
        fontSize = 18.sp,
        fontFamily = FontFamily(headerFont),
        textAlign = TextAlign.Center
    )
}

/**
 * Style for the More button's label: 16sp button font, white, centered. It is internal, so other
 * files in the module can use it.
 */
@Composable
internal fun moreButtonText(): TextStyle {
    return baseTextStyle().copy(
        color = Color.White,
        fontSize = 16.sp,
        fontFamily = FontFamily(buttonFont),
        textAlign = TextAlign.Center
    )
}

/**
 * Returns the hero header style for HERO and the tile header style for any other size.
 */
@Composable
fun CarouselSize.getHeaderTextStyle() =
    if (this == CarouselSize.HERO) {
        funHeroHeaderTextStyle()
    } else {
        funPromoHeaderTextStyle()
    }

/**
 * Returns the hero sub-header style for HERO and the tile sub-header style for any other size.
 */
@Composable
fun CarouselSize.getSubHeaderTextStyle() =
    if (this == CarouselSize.HERO) {
        funHeroSubHeaderTextStyle()
    } else {
        funPromoSubHeaderTextStyle()
    }
