/*
 * Maps a single article component from the network model to the composable that shows it, choosing
 * the branch by the component's runtime type. Each branch reads fields from the model and passes
 * on the callbacks it needs, such as link clicks, gallery navigation, sharing and TTS feedback.
 * Tweets, timelines, videos and generic HTML snippets are all wrapped in ConsentWall. Podcast,
 * playlist, moment and video-production embeds share the one view pool passed in by the caller.
 * The evtavio flag and the region flag affect only text styling and the intro background colour.
 */
package article.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import app.article.embed.Tweet
import app.article.selritia.SelriTiaMoment
import app.article.playlist.PodcastPlaylist
import app.article.poll.Poll
import app.consent.ConsentWall
import app.push.suggestions.NotificationSuggestions
import app.teasers.ad.AdItem
import app.videoplaylist.VideoProduction
import com.dallania.module.network.model.AD
import com.dallania.module.network.model.Answer
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.Intro
import com.dallania.module.network.model.LiveFeedMatchSummaryComponent
import com.dallania.module.network.model.Moment
import com.dallania.module.network.model.NotificationSuggestion
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.Poll as PollComponent
import com.dallania.module.network.model.PublishInfo
import com.dallania.module.network.model.Question
import com.dallania.module.network.model.Quote
import com.dallania.module.network.model.Rating
import com.dallania.module.network.model.ShareButtons
import com.dallania.module.network.model.Snippet
import com.dallania.module.network.model.Spotify
import com.dallania.module.network.model.SubHeader
import com.dallania.module.network.model.Title
import com.dallania.module.network.model.Tts
import com.dallania.module.network.model.TwitterTimeline
import com.dallania.module.network.model.TwitterTweet
import com.dallania.module.network.model.VideoComponent
import com.dallania.module.network.model.VideoProductionComponent
import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool

/**
 * Renders one component and keeps no state of its own. The caller supplies everything outside the
 * component itself: the intro subtitle, the Context used by ads, the embed view pool and the
 * callbacks. A list of components therefore calls this once per item.
 */
@Composable
internal fun GenericArticleComponent(
    component: ArticleComponent,
    isEvtavio: Boolean,
    introSubtitle: String?,
    isRegionPrimary: Boolean,
    navigateToImageGallery: (String) -> Unit,
    onLinkClicked: (String) -> Unit,
    adContext: Context,
    shareOnClick: (ShareTarget) -> Unit,
    onTtsFeedbackClicked: () -> Unit,
    entertainmentEmbedViewPool: MCDPGEmbedViewPool,
) {
    // Every text component takes this style, so evtavio articles are styled as a whole.
    val headerStyle = if (isEvtavio) HeaderStyle.Evtavio else HeaderStyle.Regular

    // Types that no branch matches fall through to the empty else and draw nothing. Text branches
    // replace null text with an empty string. The ad index comes from the component's hashCode, so
    // equal components get the same index. Notification suggestions drop null tags, and null tags
    // become null channelIds.
    when (component) {
        is PictureComponent -> {
            // If the picture is null, nothing is drawn and no space is taken.
            component.picture?.let {
                // The caption and credit go into the two text slots. A click opens the gallery
                // with the image URL, or with an empty string when the URL is missing.
                Picture(
                    imageUrl = it.url,
                    firstText = it.caption,
                    secondText = it.credit,
                    onPictureClick = { navigateToImageGallery(it.url.orEmpty()) },
                )
            }
        }
        is TwitterTweet -> ConsentWall {
            // This is the single-tweet call to Tweet, built from the tweet id and the user name.
            Tweet(
                tweetId = component.tweetId,
                name = component.userName,
                onLinkClicked = onLinkClicked,
            )
        }
        is TwitterTimeline -> ConsentWall {
            // This is the timeline call to Tweet, built from the owner, screen name and slug
            // instead of a tweet id.
            Tweet(
                owner = component.owner,
                user = component.screenName,
                slug = component.slug,
                onLinkClicked = onLinkClicked,
            )
        }
        is Title -> Title(text = component.text.orEmpty(), style = headerStyle)
        is Question -> renderQuestion(
            text = component.text.orEmpty(),
            style = headerStyle,
            onHyperLinkClicked = onLinkClicked,
        )
        is Answer -> article.components.Answer(
            text = component.text.orEmpty(),
            headerStyle = headerStyle,
            onHyperLinkClicked = onLinkClicked,
        )
        is Quote -> renderQuote(
            text = component.text.orEmpty(),
            author = component.quotee,
            style = headerStyle,
        )
        is Rating -> article.components.Rating(
            title = component.title,
            description = component.text,
            stars = component.rating,
        )
        is Paragraph -> article.components.Paragraph(
            text = component.text.orEmpty(),
            headerStyle = headerStyle,
            onHyperLinkClicked = onLinkClicked,
        )
        is SubHeader -> article.components.SubHeader(
            text = component.text.orEmpty(),
            style = headerStyle,
            onHyperLinkClicked = onLinkClicked,
        )
        is Intro -> {
            // Order sets precedence: evtavio wins over the region colour, and the brand colour
            // applies only when neither holds.
            val color = when {
                headerStyle == HeaderStyle.Evtavio -> colorResource(R.color.evtavio_label_color)
                isRegionPrimary -> colorResource(R.color.regionPrimaryColor_noDark)
                else -> colorResource(R.color.brandColor)
            }

            // The title comes from the caller's introSubtitle, not from the component. The
            // background is the colour chosen above.
            article.components.Intro(
                text = component.text.orEmpty(),
                title = introSubtitle,
                backgroundColor = color,
                headerStyle = headerStyle,
                onHyperLinkClicked = onLinkClicked,
            )
        }
        is ShareButtons -> article.components.ShareButtons(
            onClick = shareOnClick,
        )
        is PublishInfo -> renderPublishInfo(
            firstLabel = component.author,
            firstValue = component.publishingDate,
            secondLabel = component.lastUpdateText,
            secondValue = component.lastUpdateDate,
            headerStyle = headerStyle,
        )
        is AD -> AdItem(
            adContext = adContext,
            staticConfig = component.config,
            index = component.hashCode(),
        )
        is VideoComponent -> ConsentWall {
            // When html is null, the embedded URL is loaded instead.
            article.components.Snippet(
                text = component.video.html,
                relatedText = component.video.embeddedUrl,
                onHyperLinkClicked = onLinkClicked,
            )
        }
        is Snippet -> when {
            // The branches are checked in order, so isPodcast wins. A snippet with both isPodcast
            // and isPlaylist set renders as a single podcast by its mcId.
            component.isPodcast -> Podcast(
                podcastId = component.mcId,
                viewPool = entertainmentEmbedViewPool,
            )
            // A playlist uses programSlug as the podcast id and slug as the playlist id.
            component.isPlaylist -> PodcastPlaylist(
                podcastId = component.programSlug,
                playlistId = component.slug,
                viewPool = entertainmentEmbedViewPool,
            )
            else -> ConsentWall {
                // This branch handles snippets that are neither a podcast nor a playlist. Their
                // raw html is shown, with the url as related text, inside ConsentWall, the same as
                // the video branch.
                article.components.Snippet(
                    text = component.html,
                    relatedText = component.url,
                    onHyperLinkClicked = onLinkClicked,
                )
            }
        }
        is Moment -> SelriTiaMoment(
            moment = component,
            onHyperLinkClicked = onLinkClicked,
            viewPool = entertainmentEmbedViewPool,
        )
        is LiveFeedMatchSummaryComponent -> matchSummary(component.matchSummary)
        is PollComponent -> Poll(component)
        is Spotify -> SpotifyEmbed(
            embedUrl = component.embedUrl,
            onLinkClicked = onLinkClicked,
        )
        is Tts -> TtsPlayer(
            publicationId = component.publicationId,
            imageUrl = component.imageUrl,
            shareUrl = component.shareUrl,
            onDisclaimerClicked = onTtsFeedbackClicked,
        )
        is NotificationSuggestion -> NotificationSuggestions(
            title = component.title,
            subtitle = component.subtitle,
            null,
            channelIds = component.tags?.filterNotNull(),
        )
        is VideoProductionComponent -> VideoProduction(
            component = component,
            onLinkClicked = onLinkClicked,
            viewPool = entertainmentEmbedViewPool,
        )
        else -> {}
    }
}
