/*
 * Converts ShopListItem to and from JSON with the keys "title", "price", "oldPrice", "detailUrl"
 * and "picture". Every property is nullable and has no default, so fromJson leaves missing keys
 * null, skips keys it does not know and always calls the constructor directly. The four strings
 * share one nullable String adapter, while "picture" goes to whatever adapter the Moshi instance
 * supplies for Picture.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopListItemJsonAdapter(moshi: Moshi) : JsonAdapter<ShopListItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "price", "oldPrice",
      "detailUrl", "picture")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
      emptySet(), "picture")

  public override fun fromJson(reader: JsonReader): ShopListItem {
    var title: String? = null
    var price: String? = null
    var oldPrice: String? = null
    var detailUrl: String? = null
    var picture: Picture? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> price = nullableStringAdapter.fromJson(reader)
        2 -> oldPrice = nullableStringAdapter.fromJson(reader)
        3 -> detailUrl = nullableStringAdapter.fromJson(reader)
        // A nested JSON object here is read entirely by the Picture adapter before the loop moves
        // to the next key.
        4 -> picture = nullablePictureAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ShopListItem(
        title = title,
        price = price,
        oldPrice = oldPrice,
        detailUrl = detailUrl,
        picture = picture
    )
  }

  /**
   * Throws for a null item; otherwise writes all five names in a fixed order, and whether null
   * values appear in the output follows the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: ShopListItem?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("oldPrice")
    nullableStringAdapter.toJson(writer, value.oldPrice)
    writer.name("detailUrl")
    nullableStringAdapter.toJson(writer, value.detailUrl)
    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value.picture)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ShopListItem").append(')') }
}
