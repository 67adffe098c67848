/*
 * Reads and writes ShopListTeaser as a JSON object with the keys title, button and items, using
 * one Moshi adapter per field type. fromJson records in a bit mask which of button and items
 * appeared. If both did, it builds the object with the primary constructor. Otherwise it uses
 * Kotlin's defaults-aware constructor, found by reflection and cached in constructorRef.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ShopListButton
import com.zenvafen.core.model.data.ShopListItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ShopListTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShopListTeaser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "button", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableShopListButtonAdapter: JsonAdapter<ShopListButton?> =
      moshi.adapter(ShopListButton::class.java, emptySet(), "button")

  private val nullableListOfShopListItemAdapter: JsonAdapter<List<ShopListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShopListItem::class.java),
      emptySet(), "_items")

  /**
   * Volatile so that a constructor found on one thread is seen by other threads; a race on first
   * use only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ShopListTeaser>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ShopListTeaser").append(')') }

  override fun fromJson(reader: JsonReader): ShopListTeaser {
    var title: String? = null
    var button: ShopListButton? = null
    var items: List<ShopListItem>? = null
    // Every bit starts set; reading button clears bit 1 and reading items clears bit 2, while
    // title clears none.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> {
          button = nullableShopListButtonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          items = nullableListOfShopListItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bits 1 and 2 are both cleared. Example: input with only title and button
    // leaves 0xfffffffd, so the reflective branch runs and items takes its declared default.
    if (mask0 == 0xfffffff9.toInt()) {
      return ShopListTeaser(
        title = title,
        button = button,
        _items = items
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ShopListTeaser::class.java.getDeclaredConstructor(
          String::class.java,
          ShopListButton::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot, and the bits still set in mask0
      // tell the constructor which parameters to default.
      return localConstructor.newInstance(
          title,
          button,
          items,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShopListTeaser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("button")
    nullableShopListButtonAdapter.toJson(writer, value.button)
    writer.name("items")
    nullableListOfShopListItemAdapter.toJson(writer, value._items)
    writer.endObject()
  }
}
