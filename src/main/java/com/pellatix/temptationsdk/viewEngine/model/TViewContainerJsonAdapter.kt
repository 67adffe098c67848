/*
 * Converts TViewContainer objects to and from JSON with Moshi, giving each field to a per-type
 * adapter that is taken once from the Moshi instance when this adapter is built. fromJson gathers
 * the known fields into locals and builds the object through its constructor. It then sets isRoot
 * and parent, which are not constructor parameters, on the result. A bitmask records whether the
 * defaulted focusable parameter appeared, and that choice picks either the direct constructor or a
 * reflective one that applies the default. toJson writes the fields in the same order as the
 * options list.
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

internal class TViewContainerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TViewContainer>() {
    @Volatile
    private var constructorRef: Constructor<TViewContainer>? = null

    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * branch numbers in fromJson; "class" at index 5 fills styleClass.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "kind",
        "style",
        "views",
        "checks",
        "focusable",
        "class",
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
     * Shared by the "checks" and "class" fields, which are both nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "checks",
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

    /**
     * Non-null adapter for isRoot; fromJson turns a JSON null here into an unexpectedNull error
     * rather than a null value.
     */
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
     * A capacity of 36 fits exactly: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "TViewContainer" and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("TViewContainer")
        append(')')
    }

    @Suppress("MagicNumber", "DefaultLocale")
    override fun fromJson(reader: JsonReader): TViewContainer {
        // All 32 bits start set, and a set bit tells the synthetic constructor to use that
        // parameter's default; only bit 4, for focusable as the fifth declared parameter, is ever
        // cleared.
        var mask0 = -1
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var checks: String? = null
        var focusable: Boolean? = null
        var styleClass: String? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null
        // Tells an explicit "parent": null apart from a missing key, so only a present key
        // overwrites the parent the new object already has.
        var parentSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // kind is required: a JSON null throws here at once, while an absent key throws
                // missingProperty once the whole object has been read.
                0 -> kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "kind", "kind", reader
                )
                1 -> style = nullableTStyleClassAdapter.fromJson(reader)
                2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
                3 -> checks = nullableStringAdapter.fromJson(reader)
                4 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // Clear the bit of the defaulted "focusable" parameter: it was present.
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> styleClass = nullableStringAdapter.fromJson(reader)
                6 -> action = nullableActionAdapter.fromJson(reader)
                7 -> isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isRoot", "isRoot", reader
                )
                8 -> {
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
        val result: TViewContainer
        // Worked case: with "focusable" present, mask0 is -1 and ~16, which is -17 and equals (1
        // shl 4).inv(), so the plain constructor runs; without it mask0 stays -1 and the else
        // branch passes -1.
        if (mask0 == (1 shl 4).inv()) {
            result = TViewContainer(
                kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                style = style,
                views = views,
                checks = checks,
                focusable = focusable,
                styleClass = styleClass,
                action = action,
            )
        } else {
            // A defaulted parameter is absent: use the synthetic constructor that applies its default.
            val localConstructor: Constructor<TViewContainer> = this.constructorRef
                ?: TViewContainer::class.java.getDeclaredConstructor(
                    Kind::class.java,
                    TStyleClass::class.java,
                    Array<TView>::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Action::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments follow the order of the getDeclaredConstructor lookup: the seven
            // fields, then the mask, then null for the marker parameter.
            result = localConstructor.newInstance(
                kind ?: throw Util.missingProperty("kind", "kind", reader),
                style,
                views,
                checks,
                focusable,
                styleClass,
                action,
                mask0,
                null,
            )
        }
        // isRoot and parent are set after construction; an absent isRoot keeps whatever value the
        // new object already holds.
        return result.apply {
            this.isRoot = isRoot ?: this.isRoot
            if (parentSet) {
                this.parent = parent
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TViewContainer?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, nulls included; whether null-valued names appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value.views)
        writer.name("checks")
        nullableStringAdapter.toJson(writer, value.checks)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value.focusable)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value.styleClass)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value.action)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value.isRoot)
        writer.name("parent")
        // parent goes through the TView adapter, so the whole parent view is nested here rather
        // than referenced.
        nullableTViewAdapter.toJson(writer, value.parent)
        writer.endObject()
    }
}
