package com.dallania.module.network

import app.feed.model.MenuSectionType
import app.feed.model.SuperRowWithHeroItem
import com.dallania.module.network.model.*
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * The super menu's components come as one list of objects told apart by "type", the tag of
 * [MenuSectionType] (e.g. "digitalnewspaper"): each is read by the adapter of its own class. A tag
 * without a class gives a plain [SuperMenuBasic] of type UNKNOWN.
 */
internal object SuperMenuAdapterFactory : JsonAdapter.Factory {
    private val classes: Map<MenuSectionType, Class<out SuperMenuBasic>> = mapOf(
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
    )

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != SuperMenuBasic::class.java || annotations.isNotEmpty()) return null
        val plain = moshi.nextAdapter<SuperMenuBasic>(this, type, annotations)
        return object : JsonAdapter<SuperMenuBasic>() {
            override fun fromJson(reader: JsonReader): SuperMenuBasic? {
                val tag = (reader.peekJson().readJsonValue() as? Map<*, *>)?.get("type")
                val section = MenuSectionType.entries.firstOrNull { it.value == tag } ?: MenuSectionType.UNKNOWN
                val itemClass = classes[section] ?: return SuperMenuBasic(MenuSectionType.UNKNOWN).also { reader.skipValue() }
                return moshi.adapter(itemClass).fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: SuperMenuBasic?) {
                @Suppress("UNCHECKED_CAST")
                val adapter = classes[value?.type]?.takeIf { it.isInstance(value) }
                    ?.let { moshi.adapter(it) as JsonAdapter<SuperMenuBasic> } ?: plain
                adapter.toJson(writer, value)
            }
        }
    }
}
