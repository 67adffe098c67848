/*
 * Reads and writes TViewMultiStyleText as JSON with Moshi, delegating each property to a
 * sub-adapter fetched from the Moshi instance at construction. fromJson collects values into
 * locals in any key order, checks the required keys once the object ends, then calls the
 * constructor and sets isRoot and parent afterwards, since they are not constructor parameters.
 * Presence flags for focusable and parent make a missing key and an explicit null behave
 * differently. toJson writes all nine keys in a fixed order, using the JSON names content and
 * class for tViews and styleClass.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Objects
import com.squareup.moshi.internal.Util

class TViewMultiStyleTextJsonAdapter(moshi: Moshi) : JsonAdapter<TViewMultiStyleText>() {
    /**
     * selectName returns the position of the matching name in this list, and the when branches in
     * fromJson depend on this exact order: inserting a name shifts every later index.
     */
    private val options = JsonReader.Options.of(
        "kind",
        "style",
        "views",
        "content",
        "class",
        "focusable",
        "action",
        "isRoot",
        "parent"
    )

    /**
     * Sub-adapters are looked up once per adapter instance; the string argument names the property
     * for Moshi's error reporting.
     */
    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")
    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
        moshi.adapter(TStyleClass::class.java, emptySet(), "style")
    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")
    /**
     * Same Java type as the views adapter, kept separate because content must never be null while
     * views may be.
     */
    private val arrayOfTViewAdapter: JsonAdapter<Array<TView>> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "tViews")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "styleClass")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")
    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isRoot")
    private val nullableTViewAdapter: JsonAdapter<TView?> =
        moshi.adapter(TView::class.java, emptySet(), "parent")

    override fun fromJson(reader: JsonReader): TViewMultiStyleText {
        // Every local starts null, so the checks after the loop can tell which required keys never
        // appeared.
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var tViews: Array<TView>? = null
        var styleClass: String? = null
        var focusable: Boolean? = null
        // Presence is tracked apart from the value: {"focusable": null} sets this flag with a null
        // value, while an absent key leaves it false.
        var focusableSet = false
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        var parentSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for kind throws here; an absent kind is caught after the
                    // loop instead. content is handled the same way.
                    kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                }
                1 -> {
                    style = nullableTStyleClassAdapter.fromJson(reader)
                }
                2 -> {
                    views = nullableArrayOfTViewAdapter.fromJson(reader)
                }
                3 -> {
                    tViews = arrayOfTViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tViews", "content", reader)
                }
                4 -> {
                    styleClass = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    focusableSet = true
                }
                6 -> {
                    action = nullableActionAdapter.fromJson(reader)
                }
                7 -> {
                    // isRoot may be absent but never null; when given, its value replaces the
                    // model's default at the end.
                    isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
                }
                8 -> {
                    // The flag is set even when the value is null, so an explicit null still
                    // overwrites the model's parent field.
                    parent = nullableTViewAdapter.fromJson(reader)
                    parentSet = true
                }
                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both errors report the Kotlin name and the JSON name, for example tViews and content.
        if (kind == null) throw Util.missingProperty("kind", "kind", reader)
        if (tViews == null) throw Util.missingProperty("tViews", "content", reader)

        // An absent "focusable" leaves the constructor default in place
        val model: TViewMultiStyleText = if (focusableSet) {
            // Passing focusable explicitly keeps a JSON null as null; the other branch lets the
            // constructor default of false apply.
            TViewMultiStyleText(kind, style, views, tViews, styleClass, focusable, action)
        } else {
            TViewMultiStyleText(kind, style, views, tViews, styleClass, action = action)
        }

        // With no isRoot key, the value the model already holds is written back unchanged.
        model.isRoot = isRoot ?: model.isRoot

        if (parentSet) {
            model.parent = parent
        }

        return model
    }

    override fun toJson(writer: JsonWriter, value: TViewMultiStyleText?) {
        // A null value throws NullPointerException with this message; callers wanting nulls must
        // wrap the adapter with nullSafe().
        val nonNullValue = Objects.requireNonNull<TViewMultiStyleText>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written in the same order as the options list; whether null values appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, nonNullValue.kind)

        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, nonNullValue.style)

        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, nonNullValue.views)

        writer.name("content")
        arrayOfTViewAdapter.toJson(writer, nonNullValue.tViews)

        writer.name("class")
        nullableStringAdapter.toJson(writer, nonNullValue.styleClass)

        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, nonNullValue.focusable)

        writer.name("action")
        nullableActionAdapter.toJson(writer, nonNullValue.action)

        writer.name("isRoot")
        booleanAdapter.toJson(writer, nonNullValue.isRoot)

        writer.name("parent")
        nullableTViewAdapter.toJson(writer, nonNullValue.parent)

        writer.endObject()
    }

    /**
     * Gives the adapter a readable name when printed; the buildString argument only presizes the
     * builder.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("TViewMultiStyleText")
        append(')')
    }
}
