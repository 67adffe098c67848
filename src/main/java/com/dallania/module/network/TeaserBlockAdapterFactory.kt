package com.dallania.module.network

import app.feed.model.TeaserLayoutType
import com.dallania.module.network.model.*
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Teaser blocks come as one list of objects told apart by "type", the tag of [TeaserLayoutType]
 * (e.g. "uno"): each is read by the adapter of its own class. A tag without a class gives a plain
 * [TeaserBlock] of type UNKNOWN.
 */
internal object TeaserBlockAdapterFactory : JsonAdapter.Factory {
    private val classes: Map<TeaserLayoutType, Class<out TeaserBlock>> = mapOf(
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
    )

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != TeaserBlock::class.java || annotations.isNotEmpty()) return null
        val plain = moshi.nextAdapter<TeaserBlock>(this, type, annotations)
        return object : JsonAdapter<TeaserBlock>() {
            override fun fromJson(reader: JsonReader): TeaserBlock? {
                val tag = (reader.peekJson().readJsonValue() as? Map<*, *>)?.get("type")
                val layout = TeaserLayoutType.entries.firstOrNull { it.value == tag } ?: TeaserLayoutType.UNKNOWN
                val teaserClass = classes[layout] ?: return TeaserBlock(TeaserLayoutType.UNKNOWN).also { reader.skipValue() }
                return moshi.adapter(teaserClass).fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: TeaserBlock?) {
                @Suppress("UNCHECKED_CAST")
                val adapter = classes[value?.type]?.takeIf { it.isInstance(value) }
                    ?.let { moshi.adapter(it) as JsonAdapter<TeaserBlock> } ?: plain
                adapter.toJson(writer, value)
            }
        }
    }
}
