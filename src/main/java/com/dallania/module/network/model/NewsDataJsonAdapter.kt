/*
 * Reads and writes NewsData as a six-key JSON object. fromJson matches each name against a fixed
 * options table and gathers values into locals. It also tracks in a bitmask which of the two
 * defaulted lists were present. If both were, it calls the primary constructor; otherwise it
 * builds the object through a reflected Kotlin defaults constructor, cached in constructorRef.
 * toJson writes the raw nullable fields back under the same keys.
 */
package com.dallania.module.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class NewsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewsData>() {
  /**
   * selectName returns an index into this list, and the when branches below depend on that order,
   * so reordering these names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle",
      "highlightedItems", "allItems", "showAllButtonText", "iconCompositeBlock")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "_title")

  private val nullableListOfCompositeBlockSubItemsAdapter:
      JsonAdapter<List<CompositeBlockSubItems>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CompositeBlockSubItems::class.java),
      emptySet(), "highlightedItems")

  private val nullableIconSuperMenuAdapter: JsonAdapter<IconSuperMenu?> =
      moshi.adapter(IconSuperMenu::class.java, emptySet(), "iconCompositeBlock")

  @Volatile
  private var constructorRef: Constructor<NewsData>? = null

  public override fun fromJson(reader: JsonReader): NewsData {
    var _title: String? = null
    var _subtitle: String? = null
    var _highlightedItems: List<CompositeBlockSubItems>? = null
    var _allItems: List<CompositeBlockSubItems>? = null
    var _showAllButtonText: String? = null
    var _iconCompositeBlock: IconSuperMenu? = null
    // Starts with every bit set. Bits 2 and 3 are cleared when highlightedItems or allItems is
    // read, which matches their constructor parameter positions. A bit left set tells the defaults
    // constructor to use listOf() for that list.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names return -1 and are skipped along with their values; a repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> _title = nullableStringAdapter.fromJson(reader)
        1 -> _subtitle = nullableStringAdapter.fromJson(reader)
        2 -> {
          _highlightedItems =
              nullableListOfCompositeBlockSubItemsAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the field becomes null instead of the
          // empty default.
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          _allItems = nullableListOfCompositeBlockSubItemsAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> _showAllButtonText = nullableStringAdapter.fromJson(reader)
        5 -> _iconCompositeBlock = nullableIconSuperMenuAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // Both defaulted lists were read, so the primary constructor can be used directly.
    return if (mask0 == 0xfffffff3.toInt()) {
      NewsData(
        _title = _title,
        _subtitle = _subtitle,
        highlightedItems = _highlightedItems,
        allItems = _allItems,
        _showAllButtonText = _showAllButtonText,
        iconCompositeBlock = _iconCompositeBlock
      )
    } else {
      // Example: JSON with only allItems leaves mask0 = 0xfffffff7 with bit 2 still set, so
      // highlightedItems becomes listOf(). The volatile field makes the stored constructor visible
      // to other threads; concurrent first calls may each look it up.
      val localConstructor: Constructor<NewsData> = this.constructorRef ?:
          NewsData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          List::class.java, List::class.java, String::class.java, IconSuperMenu::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter that the defaults constructor's signature
      // requires.
      localConstructor.newInstance(
        _title,
        _subtitle,
        _highlightedItems,
        _allItems,
        _showAllButtonText,
        _iconCompositeBlock,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: NewsData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // Raw fields are written instead of the orEmpty getters, so a null title round-trips as null,
    // not an empty string.
    nullableStringAdapter.toJson(writer, value._title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value._subtitle)
    writer.name("highlightedItems")
    nullableListOfCompositeBlockSubItemsAdapter.toJson(writer, value.highlightedItems)
    writer.name("allItems")
    nullableListOfCompositeBlockSubItemsAdapter.toJson(writer, value.allItems)
    writer.name("showAllButtonText")
    nullableStringAdapter.toJson(writer, value._showAllButtonText)
    writer.name("iconCompositeBlock")
    nullableIconSuperMenuAdapter.toJson(writer, value.iconCompositeBlock)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("NewsData").append(')') }
}
