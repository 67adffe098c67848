/*
 * Reads and writes TViewImage JSON through Moshi, with one delegate adapter per field type that is
 * fetched from the Moshi instance at construction. fromJson matches names against the options
 * list, fills locals and builds a TViewImage. It uses the plain constructor when "focusable" was
 * present and a cached reflective constructor that applies its default when it was not. isRoot and
 * parent are assigned after construction. toJson writes all ten fields in the order of the options
 * list.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TViewImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TViewImage>() {
    /**
     * Holds the reflective constructor, looked up lazily the first time "focusable" is missing; if
     * two threads race, both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TViewImage>? = null

    /**
     * The order here must match the branch numbers in fromJson: "content" at index 3 fills
     * imageContent, and "class" at index 5 fills styleClass.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "kind",
        "style",
        "views",
        "content",
        "text",
        "class",
        "focusable",
        "action",
        "isRoot",
        "parent",
    )

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(
        Kind::class.java,
        emptySet(),
        "kind",
    )

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
        moshi.adapter(TStyleClass::class.java, emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

    /**
     * The adapter takes its name from the imageContent property, though the JSON key it serves is
     * "content".
     */
    private val nullableImageContentAdapter: JsonAdapter<ImageContent?> = moshi.adapter(
        ImageContent::class.java,
        emptySet(),
        "imageContent",
    )

    /**
     * Shared by "text" and "class", which are both nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "focusable",
    )

    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(
        Action::class.java,
        emptySet(),
        "action",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isRoot",
    )

    private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(
        TView::class.java,
        emptySet(),
        "parent",
    )

    /**
     * A capacity of 32 fits exactly: 21 characters for "GeneratedJsonAdapter(", 10 for
     * "TViewImage" and 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("TViewImage")
        append(')')
    }

    @Suppress("MagicNumber", "DefaultLocale")
    override fun fromJson(reader: JsonReader): TViewImage {
        // All bits start set, meaning "use the default"; focusable is the seventh declared
        // parameter, so bit 6 is the only one fromJson clears.
        var mask0 = -1
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var imageContent: ImageContent? = null
        var text: String? = null
        var styleClass: String? = null
        var focusable: Boolean? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        // Separates an explicit null parent from an absent key; only a present key replaces the
        // parent on the result.
        var parentSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null kind fails here at once; a missing kind fails with missingProperty after
                // endObject.
                0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "kind", "kind", reader
                )
                1 -> style = nullableTStyleClassAdapter.fromJson(reader)
                2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
                3 -> imageContent = nullableImageContentAdapter.fromJson(reader)
                4 -> text = nullableStringAdapter.fromJson(reader)
                5 -> styleClass = nullableStringAdapter.fromJson(reader)
                6 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // Clear the bit of the defaulted "focusable" parameter: it was present.
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> action = nullableActionAdapter.fromJson(reader)
                // isRoot accepts a JSON boolean but not null; an absent key leaves the object's
                // own value in place.
                8 -> isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isRoot", "isRoot", reader
                )
                9 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    parentSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: TViewImage
        // Worked case: 1 shl 6 is 64, and ~64 is -65, so a present "focusable" gives mask0 = -1
        // and ~64 = -65 and takes this branch; otherwise mask0 stays -1.
        if (mask0 == (1 shl 6).inv()) {
            result = TViewImage(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                imageContent = imageContent,
                text = text,
                styleClass = styleClass,
                focusable = focusable,
                action = action,
            )
        } else {
            // A defaulted parameter is absent: use the synthetic constructor that applies its default.
            val localConstructor: Constructor<TViewImage> = this.constructorRef
                ?: TViewImage::class.java.getDeclaredConstructor(
                    Kind::class.java,
                    TStyleClass::class.java,
                    Array<TView>::class.java,
                    ImageContent::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Action::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the getDeclaredConstructor order: the eight fields, then the mask,
            // then null for the marker parameter.
            result = localConstructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                imageContent,
                text,
                styleClass,
                focusable,
                action,
                mask0,
                null,
            )
        }
        // isRoot and parent are not constructor parameters, so they are set on the finished
        // object.
        return result.apply {
            this.isRoot = isRoot ?: this.isRoot
            if (parentSet) {
                this.parent = parent
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TViewImage?,
    ) {
        // Null input is refused; nullable use needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to the writer, whose serializeNulls setting decides whether
        // their names are emitted.
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value.views)
        writer.name("content")
        nullableImageContentAdapter.toJson(writer, value.imageContent)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value.styleClass)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value.focusable)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value.isRoot)
        writer.name("parent")
        // The parent is written in full through the TView adapter, nested inside this object.
        nullableTViewAdapter.toJson(writer, value.parent)
        writer.endObject()
    }
}
