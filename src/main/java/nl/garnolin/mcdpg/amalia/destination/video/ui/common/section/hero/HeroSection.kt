package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.HeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.domain.model.common.TeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.skeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.video.BackgroundVideoPlayer
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * A composable that displays a hero section with optional video and image backgrounds,
 * a title, description, and action buttons.
 *
 * @param heroData The data to populate the hero section.
 * @param onLinkClick Callback triggered when a link within the hero section is clicked.
 * @param modifier Optional [Modifier] for styling.
 * @param showAsSkeleton Whether to display the content as a loading skeleton.
 * @param favouritesParameters Optional parameters for favorite functionality.
 * @param pushSubscriptionParameters Optional parameters for push subscription functionality.
 **/
@Composable
public fun HeroSection(
    heroData: HeroData,
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    favouritesParameters: FavouritesParameters? = null,
    pushSubscriptionParameters: PushSubscriptionParameters? = null,
) {
    // Featured and Show heroes are 408.dp tall and every other type is 294.dp. This `when` has no
    // `else`, so a new `HeroData.Type` will not compile until it is given a height here.
    val heroHeight =
        when (heroData.type) {
            HeroData.Type.Featured, HeroData.Type.Show -> 408.dp
            HeroData.Type.Channel,
            HeroData.Type.Segment,
            HeroData.Type.Keyword,
            HeroData.Type.Album,
            HeroData.Type.Unknown,
            -> 294.dp
        }

    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(heroHeight)
                .skeleton(RectangleShape, showAsSkeleton),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // A null or empty `videoUrl` counts as no video, so `videoUrl.orEmpty()` below always
        // passes a non-empty URL.
        if (heroData.hasVideo()) {
            // An empty or failing thumbnail URL makes `HeroImage` fall back to
            // `backgroundImageUrl`. The same height is passed to the player as the one the outer
            // box uses.
            HeroVideo(
                videoUrl = heroData.videoUrl.orEmpty(),
                imageUrl = heroData.videoThumbnailUrl.orEmpty(),
                fallbackImageUrl = heroData.backgroundImageUrl,
                title = heroData.title,
                videoHeight = heroHeight,
                modifier = Modifier.matchParentSize(),
            )
        } else {
            HeroImage(
                title = heroData.title,
                imageUrl = heroData.backgroundImageUrl,
                modifier = Modifier.matchParentSize(),
            )
        }

        // Box children are drawn in order, so this scrim sits above the video or image and below
        // the text and buttons.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        brush =
                            Brush.verticalGradient(
                                listOf(
                                    colors.heroScrimGradientTop,
                                    colors.heroScrimGradientBottom,
                                ),
                            ),
                    ),
        )

        // `Alignment.Bottom` in `spacedBy` pushes the poster row and button bar to the bottom of
        // the hero. Elements stay 8.dp apart.
        Column(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // The poster is only shown when a URL is present. It is only clickable when a
                // call-to-action link exists, and the click lambda does nothing for a null link.
                if (heroData.posterImageUrl.isNotEmpty()) {
                    AsyncImage(
                        model = heroData.posterImageUrl,
                        contentDescription = heroData.title,
                        placeholder = previewPlaceholder(),
                        contentScale = ContentScale.Crop,
                        modifier =
                            Modifier
                                .width(100.dp)
                                .height(146.dp)
                                .clickable(
                                    enabled = heroData.callToActionLink != null,
                                    onClick = onCallToActionLinkClick(onLinkClick, heroData.callToActionLink, heroData),
                                ),
                    )
                }

                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Blank texts are skipped entirely, so `spacedBy(4.dp)` adds no gaps for them.
                    if (heroData.superTitle.isNotBlank()) {
                        Text(
                            text = heroData.superTitle.uppercase(),
                            style = typography.heroSuperTitle,
                        )
                    }
                    if (heroData.title.isNotBlank()) {
                        Text(
                            text = heroData.title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = typography.heroTitle,
                        )
                    }
                    if (heroData.description.isNotBlank()) {
                        Text(
                            text = heroData.description,
                            style = typography.heroBody,
                        )
                    }
                }
            }

            // Button bar clicks report the same `ItemClickData` as the poster click (the hero id,
            // 0 and `teaserMetaData`).
            HeroButtonBar(
                heroData,
                { link ->
                    onLinkClick(link, ItemClickData(heroData.id, 0, heroData.teaserMetaData))
                },
                Modifier.fillMaxWidth(),
                favouritesParameters,
                pushSubscriptionParameters,
            )
        }
    }
}

/**
 * Plays the hero video in the background and shows the hero image on top of it
 * while the player reports that the thumbnail should be visible.
 *
 * @param videoUrl URL of the video.
 * @param imageUrl URL of the thumbnail image.
 * @param fallbackImageUrl Fallback image if the thumbnail fails to load.
 * @param title Accessibility title for the video.
 * @param videoHeight Height of the video container.
 * @param modifier Optional [Modifier] for layout customization.
 */
@Composable
private fun HeroVideo(
    videoUrl: String,
    imageUrl: String,
    fallbackImageUrl: String,
    title: String,
    videoHeight: Dp,
    modifier: Modifier = Modifier,
) {
    // This starts as true, so the thumbnail covers the player until the player first reports
    // otherwise.
    var isThumbnailVisible by remember { mutableStateOf(true) }

    Box(
        modifier = modifier,
    ) {
        BackgroundVideoPlayer(
            videoUrl,
            videoHeight,
            { isVisible -> isThumbnailVisible = isVisible },
        )

        if (isThumbnailVisible) {
            // The image reuses this composable's modifier, so it covers the same area as the video
            // container.
            HeroImage(title, imageUrl, modifier, fallbackImageUrl)
        }
    }
}

/**
 * Displays the hero image and switches to [fallbackImageUrl] when loading fails.
 *
 * @param title The title.
 * @param imageUrl The primary image URL.
 * @param modifier Optional [Modifier] for styling.
 * @param fallbackImageUrl The fallback image URL in case the primary fails to load.
 */
@Composable
private fun HeroImage(
    title: String,
    imageUrl: String,
    modifier: Modifier = Modifier,
    fallbackImageUrl: String = imageUrl,
) {
    // The URL is remembered with the image URLs as keys, so a new `imageUrl` on recomposition
    // replaces a URL that is already loading or already swapped to the fallback.
    var currentImageUrl by remember(imageUrl, fallbackImageUrl) { mutableStateOf(imageUrl) }

    AsyncImage(
        model = currentImageUrl,
        contentDescription = title,
        contentScale = ContentScale.Crop,
        modifier = modifier,
        placeholder = previewPlaceholder(),
        onError = {
            if (currentImageUrl != fallbackImageUrl) {
                // The swap happens at most once. If the fallback also fails, the guard stops
                // further state changes and reload loops. When `fallbackImageUrl` defaults to
                // `imageUrl`, no swap happens at all.
                currentImageUrl = fallbackImageUrl
            }
        },
    )
}

/**
 * Handles the click action for the call-to-action link of the hero section.
 *
 * @param onLinkClick Callback triggered when a link within the hero section is clicked.
 * @param link The link associated with the call-to-action button.
 * @param data The hero data being displayed.
 * @return A lambda to be performed on click.
 */
@Composable
private fun onCallToActionLinkClick(
    onLinkClick: (NavLink, ItemClickData) -> Unit,
    link: NavLink?,
    data: HeroData,
): () -> Unit =
    {
        link?.let {
            // Index 0 is passed as in the button bar path, so both click sources report
            // identically.
            onLinkClick(it, ItemClickData(data.id, 0, data.teaserMetaData))
        }
    }

/**
 * Renders a Featured hero (408.dp) with no video, so `HeroImage` is used. With no call-to-action
 * link, the poster is not clickable.
 */
@Composable
internal fun PreviewHeroSection() {
    Preview {
        // The `onLinkClick` callback is a required parameter for HeroSection.
        // For a preview, we provide a no-op implementation.
        HeroSection(
            heroData =
                HeroData(
                    id = "perHeroId",
                    urn = "perHeroId",
                    type = HeroData.Type.Featured,
                    title = "Eén",
                    superTitle = "",
                    description = "Boerenbloesem, Salto, Eén Travel, Eén Cartoon, CAZ 1, CAZ 2",
                    teaserMetaData = TeaserMetaData(TeaserMetaData.Type.VideoItem, "perHeroId", null, TeaserMetaData.ListType.Unknown),
                    backgroundImageUrl = "www.placeholder.com",
                    callToActionText = null,
                    callToActionLink = null,
                    videoUrl = null,
                    posterImageUrl = "www.placeholder.com",
                    videoThumbnailUrl = null,
                    pushEnabled = false,
                    favouriteEnabled = false,
                ),
            onLinkClick = { _, _ -> /* No-op for preview */ },
        )
    }
}

/**
 * Both null and empty strings count as no video.
 */
private fun HeroData.hasVideo(): Boolean = videoUrl.orEmpty().isNotEmpty()
