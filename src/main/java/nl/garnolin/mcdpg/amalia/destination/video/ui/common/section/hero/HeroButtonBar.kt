/*
 * Renders the action row of a hero: an optional play button followed by favourite and
 * push-subscription icon buttons. Each icon button appears only when three things hold: the
 * app-wide experimental flag from LocalFeatureProvider is on, the matching flag on the HeroData is
 * on, and its parameters object was passed in. Favourite and subscription state come from flows
 * collected as Compose state. When a feature is off, a constant false flow stands in, and the
 * current value picks a solid or outline drawable. The previews show the bar with mock hero data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.onEach
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.HomeMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.featureprovider.LocalFeatureProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

@Composable
internal fun HeroButtonBar(
    data: HeroData,
    onPlayClick: (NavLink) -> Unit,
    modifier: Modifier = Modifier,
    favouritesParameters: FavouritesParameters? = null,
    pushSubscriptionParameters: PushSubscriptionParameters? = null,
) {
    val features = LocalFeatureProvider.current
    // Push needs both the experimental feature flag and the hero's own pushEnabled; favourites
    // below follow the same two-flag rule.
    val isPushEnabled = features.experimentalPushEnabled && data.pushEnabled
    val isFavouritesEnabled = features.experimentalFavouriteEnabled && data.favouriteEnabled

    // Starts true so the bell shows a spinner until the subscription flow first emits. The onEach
    // below clears it on every emission, and a bell tap sets it again.
    var subscribeLoading by remember { mutableStateOf(true) }

    // The loading state ends as soon as the subscription state is known
    val isSubscribed by (if (isPushEnabled && pushSubscriptionParameters != null) {
        // Subscription state is looked up by the hero's urn, while favourite state below uses its
        // id.
        pushSubscriptionParameters.isSubscribed(data.urn)
    } else {
        // flowOf(false) emits once, so loading is cleared right away and isSubscribed stays false
        // when push is off.
        kotlinx.coroutines.flow.flowOf(false)
    })
        .onEach { subscribeLoading = false }
        .collectAsState(false)

    // Favourites keep no loading flag, so the star only changes when this flow emits a new value.
    val isFavourite by (if (isFavouritesEnabled && favouritesParameters != null) {
        favouritesParameters.isFavouriteShow(data.id)
    } else {
        kotlinx.coroutines.flow.flowOf(false)
    }).collectAsState(false)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The play button exists only when the hero has a call-to-action link, and that link is
        // what onPlayClick receives.
        data.callToActionLink?.let {
            VideoPlayButton(
                data = data,
                onClick = { onPlayClick(it) },
                modifier = Modifier.weight(1f).conditional(isPushEnabled || isFavouritesEnabled) {
                    height(50.dp)
                },
            )
        }
        if (isFavouritesEnabled && favouritesParameters != null) {
            val icon = if (isFavourite) {
                R.drawable.mcdpg_ic_star_solid
            } else {
                R.drawable.mcdpg_ic_star_outline
            }
            VideoIconButton(
                iconRes = icon,
                onClick = {
                    favouritesParameters.onToggleFavouriteShow(data, isFavourite)
                },
                contentDescription = provideString(StringKey.Common.ContentDescription.Favourite),
            )
        }
        if (isPushEnabled && pushSubscriptionParameters != null) {
            val icon = if (isSubscribed) {
                R.drawable.mcdpg_ic_bell_solid
            } else {
                R.drawable.mcdpg_ic_bell_outline
            }
            VideoIconButton(
                iconRes = icon,
                onClick = {
                    subscribeLoading = true
                    pushSubscriptionParameters.onSubscribeClick(
                        data.urn,
                        isSubscribed,
                    )
                },
                contentDescription = provideString(StringKey.Common.ContentDescription.Follow),
                loading = subscribeLoading,
            )
        }
    }
}

/**
 * No parameters objects are passed, so only the play button can appear here.
 */
@Suppress("unused")
@Composable
fun PreviewHeroButtonBar() {
    Preview {
        HeroButtonBar(
            data = HomeMockData.heroWithVideo,
            onPlayClick = {},
        )
    }
}

@Suppress("unused")
@Composable
fun PreviewHeroButtonBarWithFeaturesEnabled() {
    Preview {
        HeroButtonBar(
            data = HomeMockData.heroWithVideo.copy(pushEnabled = true, favouriteEnabled = true),
            onPlayClick = {},
        )
    }
}

@Suppress("unused")
@Composable
fun PreviewHeroButtonBarWithFeaturesOnly() {
    Preview {
        HeroButtonBar(
            data = HomeMockData.heroWithVideo.copy(callToActionLink = null, pushEnabled = true, favouriteEnabled = true),
            onPlayClick = {},
        )
    }
}

/**
 * A 48 by 50 dp bordered square whose icon is swapped for an 18dp spinner while loading. The
 * Surface keeps its onClick while loading, so taps still reach the handler.
 */
@Composable
private fun VideoIconButton(
    iconRes: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
) {
    val colors = LocalVideoDestinationColors.current
    Surface(
        onClick = onClick,
        modifier = modifier
            .height(50.dp)
            .width(48.dp)
            .border(1.dp, colors.iconButtonForeground, RoundedCornerShape(5.dp)),
        shape = RoundedCornerShape(5.dp),
        color = colors.iconButtonBackground,
        contentColor = colors.iconButtonForeground,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(18.dp),
                    color = colors.iconButtonForeground,
                    strokeWidth = 2.dp,
                )
            } else {
                Icon(
                    painter = painterResource(iconRes),
                    modifier = Modifier
                        .size(18.dp),
                    contentDescription = contentDescription,
                )
            }
        }
    }
}

/**
 * Fills whatever width the caller's modifier allows. The label comes from callToActionText, and
 * null shows an empty string.
 */
@Composable
private fun VideoPlayButton(
    data: HeroData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current
    Button(
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.heroButtonBackground,
        ),
    ) {
        Text(
            text = data.callToActionText ?: "",
            style = typography.heroButton,
            color = colors.heroButtonText,
        )
    }
}
