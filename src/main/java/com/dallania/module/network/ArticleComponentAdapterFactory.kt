package com.dallania.module.network

import app.feed.model.BlockType
import com.dallania.module.network.model.*
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * An article's components come as one list of objects told apart by "componentType", the tag of
 * [BlockType] (e.g. "paragraph"): each is read by the adapter of its own class. A tag without a
 * class gives a plain [ArticleComponent] of type UNKNOWN.
 */
internal object ArticleComponentAdapterFactory : JsonAdapter.Factory {
    private val classes: Map<BlockType, Class<out ArticleComponent>> = mapOf(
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
    )

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != ArticleComponent::class.java || annotations.isNotEmpty()) return null
        val plain = moshi.nextAdapter<ArticleComponent>(this, type, annotations)
        return object : JsonAdapter<ArticleComponent>() {
            override fun fromJson(reader: JsonReader): ArticleComponent? {
                val tag = (reader.peekJson().readJsonValue() as? Map<*, *>)?.get("componentType")
                val block = BlockType.entries.firstOrNull { it.value == tag } ?: BlockType.UNKNOWN
                val componentClass = classes[block] ?: return ArticleComponent(BlockType.UNKNOWN).also { reader.skipValue() }
                return moshi.adapter(componentClass).fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: ArticleComponent?) {
                @Suppress("UNCHECKED_CAST")
                val adapter = classes[value?.actionType]?.takeIf { it.isInstance(value) }
                    ?.let { moshi.adapter(it) as JsonAdapter<ArticleComponent> } ?: plain
                adapter.toJson(writer, value)
            }
        }
    }
}
