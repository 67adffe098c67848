package com.dallania.module.network

import app.feed.model.BlockType
import app.feed.model.MenuSectionType
import app.feed.model.SuperRowWithHeroItem
import app.feed.model.TeaserLayoutType
import com.dallania.module.network.model.*
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Lists of objects of one [base] class told apart by the field [tagKey], whose value is the tag of an entry
 * of the enum [E] (e.g. "type": "uno" for [TeaserLayoutType.UNO]): each is read by the adapter of its own
 * class in [classes]. A tag without a class gives a plain [base] object of type [unknown]; a value is
 * written by the adapter of its own class, if it has one, else by the plain one.
 */
internal class TaggedAdapterFactory<B : Any, E : Enum<E>>(
    private val base: Class<B>,
    private val tagKey: String,
    private val tagOf: (E) -> String,
    private val typeOf: (B) -> E,
    private val unknown: E,
    private val plain: (E) -> B,
    private val classes: Map<E, Class<out B>>,
) : JsonAdapter.Factory {
    private val entries: List<E> = unknown.declaringJavaClass.enumConstants.toList()

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != base || annotations.isNotEmpty()) return null
        val plainAdapter = moshi.nextAdapter<B>(this, type, annotations)
        return object : JsonAdapter<B>() {
            override fun fromJson(reader: JsonReader): B? {
                val tag = (reader.peekJson().readJsonValue() as? Map<*, *>)?.get(tagKey)
                val entry = entries.firstOrNull { tagOf(it) == tag } ?: unknown
                val subClass = classes[entry] ?: return plain(unknown).also { reader.skipValue() }
                return moshi.adapter(subClass).fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: B?) {
                @Suppress("UNCHECKED_CAST")
                val adapter = value?.let { classes[typeOf(it)] }?.takeIf { it.isInstance(value) }
                    ?.let { moshi.adapter(it) as JsonAdapter<B> } ?: plainAdapter
                adapter.toJson(writer, value)
            }
        }
    }

    companion object {
        /** Teaser blocks, told apart by "type", the tag of [TeaserLayoutType]. */
        val teaserBlocks = TaggedAdapterFactory(
            TeaserBlock::class.java, "type", TeaserLayoutType::value, TeaserBlock::type,
            TeaserLayoutType.UNKNOWN, { TeaserBlock(it) }, mapOf(
                TeaserLayoutType.DUO to DuoTeaser::class.java,
                TeaserLayoutType.UNO to UnoTeaser::class.java,
                TeaserLayoutType.COMPACT to CompactTeaser::class.java,
                TeaserLayoutType.DIVIDER to Divider::class.java,
                TeaserLayoutType.CAROUSEL to CarouselTeaser::class.java,
                TeaserLayoutType.TICKER to TickerTeaser::class.java,
                TeaserLayoutType.BANNER to PlayTeaserData::class.java,
                TeaserLayoutType.DOSSIER to DossierTeaser::class.java,
                TeaserLayoutType.BREAKING_NEWS to BreakingNewsTeaser::class.java,
                TeaserLayoutType.SHOP to ShopListTeaser::class.java,
                TeaserLayoutType.AD to ADTeaser::class.java,
                TeaserLayoutType.ADVERTISEMENTPACK to AdvertisementPack::class.java,
                TeaserLayoutType.MINI_CAROUSEL to MiniCarouselTeaser::class.java,
                TeaserLayoutType.IMAGE_CAROUSEL to ImageCarouselTeaser::class.java,
                TeaserLayoutType.VIDEO_CAROUSEL to PeldeRioTeaser::class.java,
                TeaserLayoutType.LIVE_TEASER to EvnoTix::class.java,
                TeaserLayoutType.LOCAL_NEWS to LocalNewsTeaser::class.java,
                TeaserLayoutType.WEATHER_DETAIL to WeatherDetailTeaser::class.java,
                TeaserLayoutType.WEATHER_PREDICTION to WeatherPredictionTeaser::class.java,
                TeaserLayoutType.PROMO_BANNER to PromoBannerTeaser::class.java,
                TeaserLayoutType.DEALS_BANNER to DealsBannerTeaser::class.java,
                TeaserLayoutType.WORLD_PROMOTION_BLOCK to RegionPromotionTeaser::class.java,
                TeaserLayoutType.HTML_EMBED to IxlaZoDataTeaser::class.java,
                TeaserLayoutType.PODCAST_EMBED to PodcastEmbedTeaser::class.java,
                TeaserLayoutType.FUN_PROMOTION_BLOCK to FunPromotionBlockTeaser::class.java,
                TeaserLayoutType.RECOMMENDATIONS to RecommendationBlockTeaser::class.java,
                TeaserLayoutType.NOTIFICATION_SUGGESTIONS to NotificationSuggestionsTeaser::class.java,
                TeaserLayoutType.RECAP to RecapTeaser::class.java,
                TeaserLayoutType.SELRITIA to SelriTiaTeaser::class.java,
            ),
        )

        /** An article's components, told apart by "componentType", the tag of [BlockType]. */
        val articleComponents = TaggedAdapterFactory(
            ArticleComponent::class.java, "componentType", BlockType::value, ArticleComponent::actionType,
            BlockType.UNKNOWN, { ArticleComponent(it) }, mapOf(
                BlockType.SNIPPET to Snippet::class.java,
                BlockType.TITLE to Title::class.java,
                BlockType.PUBLISH_INFO to PublishInfo::class.java,
                BlockType.INTRO to Intro::class.java,
                BlockType.QUOTE to Quote::class.java,
                BlockType.PICTURE to PictureComponent::class.java,
                BlockType.POLL to Poll::class.java,
                BlockType.AD to AD::class.java,
                BlockType.PARAGRAPH to Paragraph::class.java,
                BlockType.SUB_HEADER to SubHeader::class.java,
                BlockType.VIDEO_PRODUCTION to VideoProductionComponent::class.java,
                BlockType.INSET to InsetComponent::class.java,
                BlockType.TWEET to TwitterTweet::class.java,
                BlockType.TWITTER_TIMELINE to TwitterTimeline::class.java,
                BlockType.LIVEFEED_MATCHSUMMARY to LiveFeedMatchSummaryComponent::class.java,
                BlockType.LIVE_BLOG to SelriTia::class.java,
                BlockType.MOMENT to Moment::class.java,
                BlockType.VIDEO to VideoComponent::class.java,
                BlockType.QUESTION to Question::class.java,
                BlockType.ANSWER to Answer::class.java,
                BlockType.NOTIFICATION_SUGGESTION to NotificationSuggestion::class.java,
                BlockType.RATING to Rating::class.java,
                BlockType.SHARE_BUTTONS to ShareButtons::class.java,
                BlockType.SPOTIFY to Spotify::class.java,
                BlockType.TTS to Tts::class.java,
            ),
        )

        /** The super menu's components, told apart by "type", the tag of [MenuSectionType]. */
        val superMenu = TaggedAdapterFactory(
            SuperMenuBasic::class.java, "type", MenuSectionType::value, SuperMenuBasic::type,
            MenuSectionType.UNKNOWN, { SuperMenuBasic(it) }, mapOf(
                MenuSectionType.ACCOUNT to AccountSuperMenu::class.java,
                MenuSectionType.SUPER_ROW to SuperRowItem::class.java,
                MenuSectionType.REGION to RegionItem::class.java,
                MenuSectionType.PLAY to PlayItem::class.java,
                MenuSectionType.FUN to FunItem::class.java,
                MenuSectionType.OTHER to OtherItem::class.java,
                MenuSectionType.PODCAST to PodcastItem::class.java,
                MenuSectionType.NEWS to NewsData::class.java,
                MenuSectionType.PROMOTED to OneLinerItem::class.java,
                MenuSectionType.SUPER_ROW_WITH_HERO to SuperRowWithHeroItem::class.java,
                MenuSectionType.DIGITAL_NEWSPAPER to DigitalNewspaperItem::class.java,
            ),
        )
    }
}
