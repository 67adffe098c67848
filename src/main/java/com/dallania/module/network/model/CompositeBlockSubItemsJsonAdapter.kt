/*
 * Moshi adapter that maps CompositeBlockSubItems to a JSON object with the keys title, uri, icons
 * and iconSuperMenu. fromJson records in a bitmask which defaulted parameters appeared in the
 * input. When both icons and iconSuperMenu appeared, it calls the constructor directly; otherwise
 * it uses Kotlin's synthetic default-arguments constructor, found once by reflection and cached.
 * toJson writes the raw, possibly null, values.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompositeBlockSubItemsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CompositeBlockSubItems>() {

    @Volatile
    private var constructorRef: Constructor<CompositeBlockSubItems>? = null

    private val options = JsonReader.Options.of("title", "uri", "icons", "iconSuperMenu")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "_title")

    private val nullableIconsAdapter = moshi.adapter<Icons?>(Icons::class.java, emptySet(), "icons")

    private val nullableIconSuperMenuAdapter = moshi.adapter<IconSuperMenu?>(IconSuperMenu::class.java, emptySet(), "iconSuperMenu")

    override fun fromJson(reader: JsonReader): CompositeBlockSubItems {
        // Bits still set mark parameters that fall back to their defaults
        var mask = -1
        var title: String? = null
        var uri: String? = null
        var icons: Icons? = null
        var iconSuperMenu: IconSuperMenu? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> uri = nullableStringAdapter.fromJson(reader)
                2 -> {
                    icons = nullableIconsAdapter.fromJson(reader)
                    // Bit value 4 stands for icons, the third constructor parameter. Title and uri
                    // have no defaults, so their bits (1 and 2) are never cleared.
                    mask = mask and 4.inv()
                }
                3 -> {
                    iconSuperMenu = nullableIconSuperMenuAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 4 and 8 cleared is -13, so this path runs only when both icons and
        // iconSuperMenu were present in the JSON, even if their values were null.
        if (mask == -13) {
            return CompositeBlockSubItems(_title = title, _uri = uri, icons = icons, iconSuperMenu = iconSuperMenu)
        }
        val localConstructor = constructorRef ?: CompositeBlockSubItems::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Icons::class.java, IconSuperMenu::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with their defaults.
        // For example, mask -9 (icons key missing) gives icons its default null. The final null
        // fills the marker parameter.
        return localConstructor.newInstance(title, uri, icons, iconSuperMenu, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CompositeBlockSubItems?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.getRawTitle())
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.getRawUri())
        writer.name("icons")
        nullableIconsAdapter.toJson(writer, value.getIcons())
        writer.name("iconSuperMenu")
        nullableIconSuperMenuAdapter.toJson(writer, value.getIconSuperMenu())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CompositeBlockSubItems)"
}
