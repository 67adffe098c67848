/*
 * Draws the full-screen ad screen shown for a game: the game title with an optional thumbnail at
 * the top, then a 16:9 ad slot under a lead-in text that depends on the ad type. GameAdContainer
 * stacks the game info and the ad player in one column, and weighted spacers place the player in
 * the free space. GameAdPlayer listens to events from GameAd and sends completion, error and
 * first-time readiness up to the caller. Loading and Ready events only switch a local flag, which
 * puts a black spinner over the ad slot.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors

/**
 * Width divided by height for the ad slot, so a slot 360dp wide is 202.5dp tall.
 */
private const val SIXTEEN_BY_NINE = 16f / 9f

@Composable
fun GameAdContainer(
    gameConfig: AmaliaGameConfig,
    adType: GameAdType,
    onEvent: (GameAdContainerEvent) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(LocalGameContainerColors.current.adContainerBackground)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The thumbnail is shown only in portrait; in any other orientation only the title
        // appears.
        GameInformation(
            title = gameConfig.meta.title,
            thumbnail = gameConfig.meta.thumbnailUrl,
            showIcon = gameConfig.orientation == AmaliaGameConfig.Orientation.Portrait,
        )
        // Together with the weight of 6 below, this puts 1/7 of the free height above the player
        // and 6/7 below it, so 700dp of free space gives 100dp above and 600dp below.
        Spacer(modifier = Modifier.weight(1f))
        GameAdPlayer(
            gameConfig = gameConfig,
            adType = adType,
            onEvent = onEvent,
        )
        Spacer(modifier = Modifier.weight(6f))
    }
}

@Composable
private fun GameAdPlayer(
    gameConfig: AmaliaGameConfig,
    adType: GameAdType,
    onEvent: (GameAdContainerEvent) -> Unit,
) {
    // Used as an expression with no else branch, so this when must cover every GameAdType; a new
    // type will not compile until it has a lead-in key here.
    val key: StringKey = when (adType) {
        GameAdType.Rewarded -> StringKey.Media.Game.RewardedAdLeadingText
        GameAdType.Preroll -> StringKey.Media.Game.PrerollLeadingText
    }

    val leadingText = provideString(key)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = leadingText,
            color = LocalGameContainerColors.current.adContainerText,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.size(24.dp))
        Box(
            modifier = Modifier.aspectRatio(SIXTEEN_BY_NINE),
        ) {
            // Starts as true so the spinner covers the slot until GameAd reports Ready. The value
            // is kept across recompositions but resets if this Box leaves the composition.
            var isLoading by remember { mutableStateOf(true) }

            GameAd(
                gameConfig = gameConfig,
                onEvent = {
                    when (it) {
                        // Only these three events reach the caller. Loading and Ready just flip
                        // the local flag, and any other event is dropped.
                        GameAdEvent.Completed -> onEvent(GameAdContainerEvent.Completed)
                        GameAdEvent.Error -> onEvent(GameAdContainerEvent.Error)
                        GameAdEvent.FirstTimeReady -> onEvent(GameAdContainerEvent.FirstTimeReady)
                        GameAdEvent.Loading -> isLoading = true
                        GameAdEvent.Ready -> isLoading = false
                        else -> Unit
                    }
                },
            )

            // This is drawn after GameAd in the same Box, so it sits on top and hides the ad while
            // it loads.
            if (isLoading) {
                AdPlayerLoadingView()
            }
        }
    }
}

@Composable
private fun GameInformation(
    title: String,
    thumbnail: String,
    showIcon: Boolean,
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(all = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showIcon) {
            Spacer(modifier = Modifier.size(40.dp))
            UrlImage(
                url = thumbnail,
                modifier = Modifier.size(72.dp),
            )
        }
        Spacer(modifier = Modifier.size(size = 16.dp))
        Text(
            text = title,
            color = LocalGameContainerColors.current.adContainerText,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun UrlImage(url: String, modifier: Modifier = Modifier) {
    // The image fades in when it loads. Crop fills the fixed size by cutting off the edges, and a
    // null description makes the image decorative for accessibility services.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        modifier = modifier,
        contentDescription = null,
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun AdPlayerLoadingView() {
    // fillMaxSize fills the parent 16:9 Box, so the black overlay covers exactly the ad area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black),
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
