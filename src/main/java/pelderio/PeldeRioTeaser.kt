/*
 * Renders a video section in Compose in one of two layouts. The default layout is an optional
 * section header, a primary article and a horizontal carousel. The other is a tinted block with a
 * fixed header, the primary article, up to two rows of paired teasers and a "more videos" button.
 * peldeRioTeaser picks the layout and passes the choice to peldeRioTeaserContent as
 * replaceWithDuoTeaser. The content function wraps the tap callback so that an analytics event
 * fires only when hasHorizontalPadding is true, then hands that wrapper to the picture teaser, the
 * pairs and the carousel. videoDuo lays each pair out in a row, and each pair item is drawn by
 * videoAbTestTeaser.
 */
package pelderio

import analytics.AnalyticsService2
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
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
import app.compose.common.HorizontalCarousel
import com.dallania.module.network.model.PeldeRioTeaser
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import app.ui.components.HeaderView
import app.experiment.Experiment
import app.experiment.RemoteConfigAssigner
import app.experiment.Variant
import app.models.NavAttribute
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import `in`.NativeVideo
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import app.teasers.PictureTeaser
import app.teasers.TeaserLayoutFormat
import app.teasers.isPeldeRio
import teasers.EvtavioLabel
import teasers.LabelWithComments
import teasers.PremiumLiveLabel
import teasers.SectionConfig
import teasers.GenericTeaserImage
import teasers.drawPulsation
import app.compose.teaserLabelTextStyle
import theme.titleFont
import java.util.Locale

/**
 * Draws one teaser as a column: a roughly 16:9 image box with overlays, a title of at most three
 * lines, an optional date and location row, and an optional divider. A tap anywhere on it forwards
 * a NavAttribute built from the article.
 */
@Composable
fun videoAbTestTeaser(
    article: ArticleItem,
    modifier: Modifier = Modifier,
    onItemTap: (attribute: NavAttribute) -> Unit,
    padding: Dp = 10.dp,
    showDivider: Boolean = true,
    sectionConfig: SectionConfig
) {
    // The tap passes on only the id, tracking events and external URL. The evtavio background
    // is added after clickable, so the tappable area and the tinted area are the same.
    val itemModifier = modifier.clickable {
        onItemTap(
            NavAttribute(
                id = article.id,
                trackingEvents = article.trackingEvents,
                externalUrl = article.externalUrl,
            )
        )
    }.let {
        if (article.isEvtavio) {
            it.background(colorResource(R.color.adNativeBackgroundColor))
        } else it
    }

    Column(
        itemModifier,
    ) {
        // The width-to-height ratio of 1.777 is close to 16:9. Passing true makes the box try to
        // fit the incoming height constraint first.
        Box(
            modifier = Modifier.aspectRatio(1.777f, true),
        ) {
            // Box children stack in call order, so the pulsation and both labels are drawn on top
            // of the image.
            GenericTeaserImage(
                Modifier.align(Alignment.Center),
                article,
                sectionConfig,
            )
            // The pulsation always uses the CAROUSEL format, whatever format the caller passed;
            // videoDuo, for example, passes DUO.
            drawPulsation(
                article,
                Modifier.align(Alignment.Center),
                sectionConfig.copy(
                    teaserLayoutFormat = TeaserLayoutFormat.CAROUSEL,
                ),
            )
            PremiumLiveLabel(
                article,
                Modifier.align(Alignment.TopEnd),
                sectionConfig,
            )
            // The bottom-start slot shows the evtavio label for evtavio items and the comments
            // label, told whether the section is regional, for all others.
            if (article.isEvtavio) {
                EvtavioLabel(
                    article,
                    Modifier.align(Alignment.BottomStart),
                )
            } else {
                LabelWithComments(
                    Modifier.align(Alignment.BottomStart),
                    article,
                    sectionConfig.isRegion,
                )
            }
        }
        // A null title becomes an empty string, so the Text and its top padding are still laid
        // out.
        val title = article.title ?: ""
        Text(
            text = title,
            modifier = Modifier.padding(padding, 5.dp, padding, 0.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = 16.sp,
                fontFamily = FontFamily(titleFont()),
                textAlign = TextAlign.Start,
                lineHeight = 18.sp,
            ),
        )

        // The date and location row is left out at large font scales
        if (Resources.getSystem().configuration.fontScale < 1.3f) {
            // This row uses fixed 10.dp sides instead of the padding parameter. Its bottom padding
            // is 7.dp for formats where isPeldeRio is true and 8.dp otherwise. The font scale is
            // read from Resources.getSystem(), which gives the system configuration rather than
            // the app context's.
            Row(
                modifier = Modifier.padding(
                    10.dp,
                    3.dp,
                    10.dp,
                    if (sectionConfig.teaserLayoutFormat.isPeldeRio()) 7.dp else 8.dp
                ),
            ) {
                // A null publication date shows as an empty string, but the 5.dp end padding still
                // applies.
                if (sectionConfig.showTimeStamp) {
                    Text(
                        text = article.publicationDate ?: "",
                        modifier = Modifier.padding(end = 5.dp),
                        lineHeight = if (sectionConfig.teaserLayoutFormat.isPeldeRio()) 14.sp else 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = teaserLabelTextStyle(Color.DarkGray, fontSize = 12.sp),
                    )
                }
                // The location is omitted when null. Locale.ROOT keeps the uppercasing the same on
                // every device locale.
                article.location?.let {
                    Text(
                        text = it.uppercase(Locale.ROOT),
                        lineHeight = if (sectionConfig.teaserLayoutFormat.isPeldeRio()) 14.sp else 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = teaserLabelTextStyle(
                            colorResource(R.color.teaser_location_label_color),
                            fontSize = 12.sp
                        ),
                    )
                }
            }
        }

        // The divider sits below the date row, or directly below the title when large fonts hide
        // that row.
        if (showDivider) {
            Divider(color = colorResource(R.color.video_teaser_divider_ab_test))
        }
    }
}

/**
 * Chooses the layout. The tinted pair layout is used only when hasHorizontalPadding is true and
 * the AB_VIDEO_PLAYLIST_TEASER experiment assigns Variant.A. Every other case draws the carousel
 * layout directly, with no extra header or background.
 */
@Composable
fun peldeRioTeaser(
    peldeRioTeaser: PeldeRioTeaser,
    onTeaserItemTap: (attribute: NavAttribute) -> Unit,
    onLastIndexUpdated: (idx: Int) -> Unit,
    sectionConfig: SectionConfig,
    hasHorizontalPadding: Boolean,
    embedViewPool: MCDPGEmbedViewPool,
) {
    // Because of the short-circuit, the experiment is not assigned at all when
    // hasHorizontalPadding is false.
    if (!hasHorizontalPadding || RemoteConfigAssigner.assign(Experiment.AB_VIDEO_PLAYLIST_TEASER) != Variant.A) {
        peldeRioTeaserContent(
            peldeRioTeaser,
            onTeaserItemTap,
            onLastIndexUpdated,
            sectionConfig,
            hasHorizontalPadding,
            false,
            embedViewPool
        )
        // The early return keeps the Variant.A column from also being drawn.
        return
    }

    Column(
        modifier = Modifier.background(colorResource(R.color.video_teaser_background_ab_test)),
    ) {
        // This fixed-title header comes first. peldeRioTeaserContent may add the section's own
        // header below it, so both can appear.
        HeaderView(
            font = titleFont(),
            background = colorResource(R.color.video_teaser_background_ab_test),
            color = colorResource(R.color.brandColor),
            title = stringResource(R.string.video_teaser_title),
        )
        Spacer(
            modifier = Modifier.height(10.dp),
        )
        peldeRioTeaserContent(
            peldeRioTeaser,
            onTeaserItemTap,
            onLastIndexUpdated,
            sectionConfig,
            hasHorizontalPadding,
            true,
            embedViewPool
        )
    }

}

/**
 * Builds the section body. It shows the header if one exists, then the primary article, then
 * either two pairs and a button (replaceWithDuoTeaser) or a carousel. All article taps go through
 * one wrapper that may track an event first.
 */
@Composable
fun peldeRioTeaserContent(
    peldeRioTeaser: PeldeRioTeaser,
    onTeaserItemTap: (attribute: NavAttribute) -> Unit,
    onLastIndexUpdated: (idx: Int) -> Unit,
    sectionConfig: SectionConfig,
    hasHorizontalPadding: Boolean,
    replaceWithDuoTeaser: Boolean,
    embedViewPool: MCDPGEmbedViewPool
) {
    val sectionHeader = peldeRioTeaser.header
    // The accessibility description exists only when the teaser has a header; without one the
    // column gets a plain Modifier.
    val accessibilitySection = sectionHeader?.let { stringResource(R.string.accessibility_section, it.text) }
    val a11yModifier = accessibilitySection?.let {
        Modifier
            .semantics {
                contentDescription = it
            }
    } ?: Modifier
    // Only the pair layout gets 10.dp horizontal padding. The carousel layout stays edge to edge.
    val mutableModifier = if (!replaceWithDuoTeaser) {
        a11yModifier
    } else {
        a11yModifier
            .padding(horizontal = 10.dp)
    }
    // This wrapper fires "open_video_block" only when hasHorizontalPadding is true. The "more
    // videos" button calls onTeaserItemTap directly, so a button tap sends "open_more_videos"
    // instead of this event.
    val onTeaserItemTapHandler = { attribute: NavAttribute ->
        if (hasHorizontalPadding) {
            AnalyticsService2.trackEvent(
                "open_video_block",
                hashMapOf()
            )
        }
        onTeaserItemTap(attribute)
    }

    Column(
        modifier = mutableModifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
    ) {
        sectionHeader?.let {
            HeaderView(
                font = titleFont(),
                background = colorResource(R.color.primaryBackgroundColor),
                color = colorResource(R.color.brandColor),
                title = it.text,
            )
        }
        // A live primary article plays inline through NativeVideo when it has a production id;
        // otherwise nothing is shown for it. A non-live primary is a 4:3 PictureTeaser in CAROUSEL
        // format, and taps reporting a null attribute are dropped.
        peldeRioTeaser.primaryArticle?.let {
            if (it.isLiveVideoTeaser) {
                // If either liveVideoData or videoProductionId is null, the primary slot renders
                // nothing.
                it.liveVideoData?.videoProductionId?.let {
                    NativeVideo(
                        it,
                        PlaybackOptions(true, true),
                        embedViewPool
                    )
                }
            } else {
                PictureTeaser(
                    modifier = Modifier.aspectRatio(1.333f),
                    article = it,
                    onItemTap = { attribute -> attribute?.let(onTeaserItemTapHandler) },
                    sectionConfig = sectionConfig.copy(
                        teaserLayoutFormat = TeaserLayoutFormat.CAROUSEL,
                    ),
                )
            }

        }

        // The spacer, divider, spacer sequence puts 10.dp of space on each side of the divider
        // that separates the primary article from the pairs.
        if (replaceWithDuoTeaser) {
            Spacer(modifier = Modifier.height(10.dp))
            Divider(color = colorResource(R.color.video_teaser_divider_ab_test))
            Spacer(modifier = Modifier.height(10.dp))
            // When articleList is null, neither the pairs nor the button are composed.
            peldeRioTeaser.articleList?.let { videoList ->
                Column {
                    // The first pair takes up to two items. With one item the row holds a single
                    // teaser; with none it is empty.
                    videoDuo(videoList.take(2), onTeaserItemTapHandler, sectionConfig)
                    Spacer(modifier = Modifier.height(10.dp))
                    // drop(2).take(2) also accepts a list with fewer than four items.
                    // Any items after the fourth are not shown.
                    videoDuo(videoList.drop(2).take(2), onTeaserItemTapHandler, sectionConfig)
                    Spacer(modifier = Modifier.height(10.dp))
                    // The button opens the primary article when it exists and is not live;
                    // otherwise it opens the list's first item. For example, a live primary with a
                    // three-item list navigates to the first of those three.
                    Button(
                        onClick = {
                            if (hasHorizontalPadding) {
                                AnalyticsService2.trackEvent(
                                    "open_more_videos",
                                    hashMapOf()
                                )
                            }
                            val firstVideo = videoList.first()
                            val article = peldeRioTeaser.primaryArticle
                            val tappedArticle = if (article != null && !article.isLiveVideoTeaser) {
                                article
                            } else firstVideo
                            onTeaserItemTap(
                                NavAttribute(
                                    id = tappedArticle.id,
                                    trackingEvents = tappedArticle.trackingEvents,
                                    externalUrl = tappedArticle.externalUrl,
                                )
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        shape = RoundedCornerShape(5.dp),
                        colors = ButtonDefaults.buttonColors(colorResource(R.color.video_teaser_button_bg_ab_test)),
                    ) {
                        Text("Meer video's")
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }

        } else {
            // A null list gives an empty carousel. The carousel uses the VIDEO_CAROUSEL format and
            // reports its last index through onLastIndexUpdated.
            val carouselElements = peldeRioTeaser.articleList ?: emptyList()
            HorizontalCarousel(
                list = carouselElements,
                onTeaserItemTap = { attribute -> attribute?.let(onTeaserItemTapHandler) },
                onLastIndexUpdated = onLastIndexUpdated,
                sectionConfig = sectionConfig.copy(
                    teaserLayoutFormat = TeaserLayoutFormat.VIDEO_CAROUSEL,
                ),
            )
        }
    }
}

/**
 * Lays the items out in one row with 10.dp gaps, each teaser in DUO format.
 */
@Composable
fun videoDuo(
    duoItems: List<ArticleItem>,
    onItemTap: (attribute: NavAttribute) -> Unit,
    sectionConfig: SectionConfig
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each teaser gets weight(1f), so two items split the width left after the gap equally,
        // and a single item fills the whole row.
        duoItems.filterNotNull().forEach {
            videoAbTestTeaser(
                article = it,
                onItemTap = onItemTap,
                modifier = Modifier.weight(1f),
                sectionConfig = sectionConfig.copy(
                    teaserLayoutFormat = TeaserLayoutFormat.DUO,
                ),
            )
        }
    }
}
