/*
 * Draws a teaser section of play episodes as a Compose column with a themed background, a header,
 * a horizontal row of tappable posters and a see-more action. The public entry point chooses
 * between a stacked compact layout and a wider one where the title joins the poster row and the
 * action becomes a chevron text button. Poster taps report the item's index and target URL, and
 * see-more reports the action URL, either of which may be null. Text tints, the icon tint and the
 * background depend on the system dark theme and on a remote-config experiment, and dark theme
 * always wins.
 */
package teasers.play

import android.text.format.DateUtils
import androidx.annotation.ColorRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dallania.module.network.model.PlayTeaserData
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.PlayTeaserAction
import app.compose.buttonColorAlternative
import app.compose.defaultFontFamily
import app.ui.components.IndicatorSize
import app.ui.components.IndicatorStyle
import components.videoIndicator
import app.experiment.Experiment
import app.experiment.RemoteConfigAssigner
import app.experiment.Variant

@Composable
fun PlayTeaserCompose(
    playTeaserData: PlayTeaserData,
    windowSizeClass: WindowWidthSizeClass,
    onPosterTap: (Int, String?) -> Unit,
    onSeeMoreTap: (String?) -> Unit,
) {
    // Medium and Expanded widths share the wide layout, and Compact or any other size class falls
    // through to the stacked layout.
    if (windowSizeClass == WindowWidthSizeClass.Expanded || windowSizeClass == WindowWidthSizeClass.Medium) {
        ExpandedScreen(playTeaserData, onPosterTap, onSeeMoreTap)
    } else {
        CompactScreen(playTeaserData, onPosterTap, onSeeMoreTap)
    }
}

@Composable
private fun CompactScreen(
    playTeaserData: PlayTeaserData,
    onPosterTap: (Int, String?) -> Unit,
    onSeeMoreTap: (String?) -> Unit,
) {
    // The section title string is inserted into the accessibility section format to form one
    // label. With mergeDescendants set to false the column carries that label while its children
    // keep their own semantics.
    val teaserLabel = stringResource(R.string.accessibility_section, stringResource(R.string.play_teaser_title))
    Column(
        modifier = Modifier
            .background(backgroundBrush())
            .semantics(mergeDescendants = false) { contentDescription = teaserLabel },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(25.dp))
        PlayIcon()
        Spacer(modifier = Modifier.height(16.dp))
        PlayTeaserTitle(playTeaserData.title)
        Spacer(modifier = Modifier.height(5.dp))
        PlayTeaserSubTitle(playTeaserData.subtitle)
        Spacer(modifier = Modifier.height(20.dp))
        PosterRow(playTeaserData = playTeaserData, onPosterTap = onPosterTap)
        Spacer(modifier = Modifier.height(20.dp))
        // The align modifier comes from the Column scope, so only the button is centred while the
        // other children stay start-aligned.
        SeeMoreBottomButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onSeeMoreTap = onSeeMoreTap,
            playTeaserAction = playTeaserData.playTeaserAction,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun ExpandedScreen(
    playTeaserData: PlayTeaserData,
    onPosterTap: (Int, String?) -> Unit,
    onSeeMoreTap: (String?) -> Unit,
) {
    Column(modifier = Modifier.background(backgroundBrush())) {
        Spacer(modifier = Modifier.height(25.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            PlayIcon()
            // A weighted spacer takes all the width left in the row, pushing the chevron button to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))
            SeeMoreButtonChevron(
                onSeeMoreTap = onSeeMoreTap,
                playTeaserAction = playTeaserData.playTeaserAction,
            )
        }
        // No standalone title is drawn here, so showHeader makes the title and subtitle the first
        // item of the scrolling row instead.
        PosterRow(
            playTeaserData = playTeaserData,
            showHeader = true,
            onPosterTap = onPosterTap,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
private fun PosterRow(
    playTeaserData: PlayTeaserData,
    showHeader: Boolean = false,
    onPosterTap: (Int, String?) -> Unit,
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The header is added with item, not inside itemsIndexed, so the index passed to
        // onPosterTap is still the position within items. The first poster reports 0 whether or
        // not a header precedes it.
        if (showHeader) {
            item {
                Column(modifier = Modifier.widthIn(min = 0.dp, max = 250.dp)) {
                    // Start padding is zero because the row's contentPadding already supplies 16dp
                    // on the left.
                    PlayTeaserTitle(playTeaserData.title, startPadding = 0.dp)
                    PlayTeaserSubTitle(playTeaserData.subtitle, startPadding = 0.dp)
                }
            }
        }
        // A null items list becomes empty, which leaves only the header, when shown, or an empty
        // row.
        itemsIndexed(playTeaserData.items.orEmpty()) { index, playTeaserItems ->
            Column(
                modifier = Modifier
                    .widthIn(min = 0.dp, max = 280.dp)
                    .clickable { onPosterTap(index, playTeaserItems.targetUrl) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                EpisodeImage(imageUrl = playTeaserItems.imageUrl)
                Spacer(modifier = Modifier.height(5.dp))
                // A missing title becomes an empty string. EpisodeTitle reserves three lines, so
                // cards keep the same height whatever the title length.
                EpisodeTitle(episodeTitle = playTeaserItems.title ?: "")
                Spacer(modifier = Modifier.height(5.dp))
                // Without a duration no duration text is drawn, but the spacer and divider below
                // still render.
                playTeaserItems.duration?.let {
                    EpisodeDuration(durationInSeconds = it.toLong())
                }
                Spacer(modifier = Modifier.height(10.dp))
                Divider()
            }
        }
    }
}

@Composable
private fun SeeMoreBottomButton(
    modifier: Modifier,
    onSeeMoreTap: (String?) -> Unit,
    playTeaserAction: PlayTeaserAction?,
) {
    // The action's own text is used when present. A null action or null text falls back to the
    // localized view-more string, which is then uppercased for display.
    val label = playTeaserAction?.text ?: stringResource(R.string.play_teaser_view_more)
    // The URL handed to onSeeMoreTap is null whenever playTeaserAction is null.
    Button(
        onClick = { onSeeMoreTap(playTeaserAction?.url) },
        modifier = modifier.defaultMinSize(minHeight = 40.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.buttonColorAlternative),
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 10.dp),
    ) {
        Text(
            text = label.uppercase(),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Center,
            ),
        )
    }
}

@Composable
private fun SeeMoreButtonChevron(
    onSeeMoreTap: (String?) -> Unit,
    playTeaserAction: PlayTeaserAction?,
) {
    TextButton(
        onClick = { onSeeMoreTap(playTeaserAction?.url) },
        modifier = Modifier,
        border = BorderStroke(0.dp, Color.Transparent),
        colors = ButtonDefaults.textButtonColors(backgroundColor = Color.Transparent),
    ) {
        // One tint is computed and shared by the label and the arrow icon so they always match:
        // white in dark theme, and near-black only in light theme under variant A.
        val tint = colorForPromoVariant(R.color.white, R.color.nearBlack)
        val label = playTeaserAction?.text ?: stringResource(R.string.play_teaser_view_more)
        Text(
            text = label,
            style = TextStyle(
                color = tint,
                fontSize = 16.sp,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Center,
            ),
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.padding(8.dp).size(20.dp),
            tint = tint,
        )
    }
}

@Composable
private fun PlayTeaserTitle(
    title: String?,
    startPadding: Dp = 16.dp,
) {
    // A null title falls back to the localized default. Text past two lines is cut with an
    // ellipsis, and in the wide header the column is also limited to 250dp wide.
    Text(
        text = title ?: stringResource(R.string.play_teaser_title),
        modifier = Modifier.padding(start = startPadding),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            color = colorForPromoVariant(R.color.white, R.color.grey),
            fontSize = 16.sp,
            fontFamily = FontFamily(defaultFontFamily),
        ),
    )
}

@Composable
private fun PlayTeaserSubTitle(
    subtitle: String?,
    startPadding: Dp = 16.dp,
) {
    // Same fallback and two-line ellipsis rule as the title, but with a larger font and a
    // different variant colour.
    Text(
        text = subtitle ?: stringResource(R.string.play_teaser_subtitle),
        modifier = Modifier.padding(start = startPadding),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle(
            color = colorForPromoVariant(R.color.white, R.color.nearBlack),
            fontSize = 20.sp,
            fontFamily = FontFamily(defaultFontFamily),
        ),
    )
}

@Composable
private fun PlayIcon() {
    // The drawable's own colours are replaced by a tint filter whose colour follows the same theme
    // and experiment rule as the text.
    Image(
        painter = painterResource(id = R.drawable.ic_play_teaser),
        contentDescription = null,
        modifier = Modifier.padding(start = 16.dp).height(40.dp),
        colorFilter = ColorFilter.tint(
            colorForPromoVariant(R.color.play_teaser_tint_color, R.color.play_teaser_tint_color_variant_a),
        ),
    )
}

@Composable
private fun EpisodeImage(imageUrl: String?) {
    Box {
        // The play teaser icon is used both while the image loads and when loading fails. The
        // aspect ratio sets height from width, so a card at its 280dp maximum gets an image about
        // 158dp tall (280 / 1.77).
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .placeholder(R.drawable.ic_play_teaser)
                .error(R.drawable.ic_play_teaser)
                .build(),
            contentDescription = null,
            modifier = Modifier.aspectRatio(1.77f),
        )
        // The indicator is declared after the image inside the Box, so it is drawn on top, centred
        // over the picture.
        videoIndicator(
            modifier = Modifier.align(Alignment.Center),
            indicatorStyle = IndicatorStyle.Play,
            indicatorSize = IndicatorSize.DefaultIndicatorSize,
        )
    }
}

@Composable
private fun EpisodeTitle(episodeTitle: String) {
    Text(
        text = episodeTitle,
        modifier = Modifier.padding(horizontal = 10.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        minLines = 3,
        style = TextStyle(
            color = colorForPromoVariant(R.color.white, R.color.nearBlack),
            fontSize = 20.sp,
            fontFamily = FontFamily(defaultFontFamily),
        ),
    )
}

@Composable
private fun EpisodeDuration(durationInSeconds: Long) {
    // formatElapsedTime turns seconds into a clock string, for example 125 becomes 02:05 and 3725
    // becomes 1:02:05, which is then inserted into the localized duration format.
    val formattedDuration = DateUtils.formatElapsedTime(durationInSeconds)
    Text(
        text = stringResource(R.string.play_teaser_video_duration, formattedDuration),
        modifier = Modifier.padding(start = 10.dp),
        style = TextStyle(
            color = colorForPromoVariant(R.color.play_teaser_duration_text_color, R.color.grey),
            fontSize = 14.sp,
        ),
    )
}

@Composable
private fun backgroundBrush(): Brush = if (isSystemInDarkTheme()) {
    // Both stops use the same colour, so the dark-theme background is effectively flat. The
    // infinite start offset resolves to the bottom-right corner and the gradient runs to the
    // top-left.
    Brush.linearGradient(
        colors = listOf(colorResource(id = R.color.nearBlack), colorResource(id = R.color.nearBlack)),
        start = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
        end = Offset(0f, 0f),
    )
} else if (isAbPromoBackground()) {
    // Under variant A in light theme, the background is a flat whiteSmoke using the same
    // single-colour gradient form.
    Brush.linearGradient(
        colors = listOf(colorResource(id = R.color.whiteSmoke), colorResource(id = R.color.whiteSmoke)),
        start = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
        end = Offset(0f, 0f),
    )
} else {
    // The default light background is a real two-colour gradient from bottom-right to top-left.
    Brush.linearGradient(
        colors = listOf(
            colorResource(id = R.color.play_teaser_gradient_start_color),
            colorResource(id = R.color.play_teaser_gradient_end_color),
        ),
        start = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY),
        end = Offset(0f, 0f),
    )
}

// The variant colour only applies in light theme while the promo background experiment is active.
@Composable
private fun colorForPromoVariant(
    @ColorRes defaultColorRes: Int,
    @ColorRes variantAColorRes: Int,
): Color {
    // Because dark theme is tested first, the pair (white, grey) yields white in dark theme, grey
    // in light theme under variant A, and white in light theme otherwise.
    val colorRes = if (isSystemInDarkTheme()) defaultColorRes
    else if (isAbPromoBackground()) variantAColorRes else defaultColorRes
    return colorResource(id = colorRes)
}

private fun isAbPromoBackground(): Boolean {
    // The assigner is queried on every call, and each tinted element and the background calls this
    // during composition, so nothing is cached here. Any variant other than A counts as false.
    return RemoteConfigAssigner.assign(Experiment.AB_PROMO_BACKGROUND) == Variant.A
}
