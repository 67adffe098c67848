/*
 * Turns JSON objects into TViewButton instances and back, delegating each field to a Moshi adapter
 * for its type. fromJson reads keys in any order and collects them into locals. It then builds the
 * button through one of two constructors, chosen by whether "focusable" appeared. Finally it
 * assigns isRoot and parent, which are not constructor parameters. toJson writes every key under
 * the same names, including "content" for textContent and "class" for styleClass. The reflected
 * constructor is looked up lazily and cached in constructorRef for later calls.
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

@Suppress("DEPRECATION")
internal class TViewButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TViewButton>() {
    /**
     * The position of each name is the index that selectName returns in fromJson. The last two,
     * isRoot and parent, are set on the instance after it is constructed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views", "id",
        "focusable", "enabledBy", "content", "class", "action", "isRoot", "parent")
    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(),
        "kind")
    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
        moshi.adapter(TStyleClass::class.java, emptySet(), "style")
    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")
    private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
        moshi.adapter(TextContent::class.java, emptySet(), "textContent")
    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
        emptySet(), "action")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isRoot")
    private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java,
        emptySet(), "parent")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TViewButton").append(')')
    }

    override fun fromJson(reader: JsonReader): TViewButton {
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var id: String? = null
        var focusable: Boolean? = null
        var enabledBy: String? = null
        var textContent: TextContent? = null
        var styleClass: String? = null
        var action: Action? = null
        var isRoot: Boolean? = null
        var parent: TView? = null

        // Bit 0x0400 records that a "parent" key was seen, even when its value was null.
        var mask0 = 0
        // A cleared bit means the parameter was present; -1 keeps every constructor default.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    kind = this.kindAdapter.fromJson(reader)
                    // An explicit null kind fails here. A missing kind key fails only after the
                    // whole object has been read.
                    if (kind == null) {
                        throw Util.unexpectedNull("kind", "kind", reader)
                    }
                }
                1 -> {
                    style = this.nullableTStyleClassAdapter.fromJson(reader)
                }
                2 -> {
                    views = this.nullableArrayOfTViewAdapter.fromJson(reader)
                }
                3 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    focusable = this.nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 4, the focusable slot, so mask1 goes from -1 to -17.
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                5 -> {
                    enabledBy = this.nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    textContent = this.nullableTextContentAdapter.fromJson(reader)
                }
                7 -> {
                    styleClass = this.nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    action = this.nullableActionAdapter.fromJson(reader)
                }
                9 -> {
                    isRoot = this.booleanAdapter.fromJson(reader)
                    // isRoot may be absent, but if present it must not be null.
                    if (isRoot == null) {
                        throw Util.unexpectedNull("isRoot", "isRoot", reader)
                    }
                }
                10 -> {
                    parent = this.nullableTViewAdapter.fromJson(reader)
                    mask0 = mask0 or 0x0400
                }
            }
        }
        reader.endObject()

        // If "focusable" was present, even as null, mask1 is -17 and the plain constructor
        // receives that value. Otherwise mask1 stays -1 and the default-argument constructor
        // applies focusable = false. So {"kind":…} gives false, while {"kind":…,"focusable":null}
        // gives null.
        val instance = when (mask1) {
            -17 -> {
                if (kind == null) {
                    throw Util.missingProperty("kind", "kind", reader)
                }
                TViewButton(kind, style, views, id, focusable, enabledBy, textContent, styleClass, action)
            }
            else -> {
                // The synthetic constructor takes the nine parameters plus the mask and a marker
                // argument; bits set in the mask make it use the declared default for that slot.
                val localConstructor: Constructor<TViewButton> = this.constructorRef
                    ?: TViewButton::class.java.getDeclaredConstructor(Kind::class.java,
                        TStyleClass::class.java,
                        Array<TView>::class.java, String::class.java, Boolean::class.javaObjectType,
                        String::class.java,
                        TextContent::class.java,
                        String::class.java, Action::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                if (kind == null) {
                    throw Util.missingProperty("kind", "kind", reader)
                }
                localConstructor.newInstance(
                    kind,
                    style,
                    views,
                    id,
                    focusable,
                    enabledBy,
                    textContent,
                    styleClass,
                    action,
                    mask1,
                    null
                )
            }
        }

        // An absent isRoot keeps whatever value the instance was constructed with.
        instance.isRoot = isRoot ?: instance.isRoot
        // Parent is overwritten only if the key appeared, so an explicit null clears it while an
        // absent key leaves it untouched.
        if (mask0 and 0x0400 != 0) instance.parent = parent

        return instance
    }

    /**
     * A null value throws rather than writing JSON null. The transient radio-button map is never
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: TViewButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        this.kindAdapter.toJson(writer, value_.kind)
        writer.name("style")
        this.nullableTStyleClassAdapter.toJson(writer, value_.style)
        writer.name("views")
        this.nullableArrayOfTViewAdapter.toJson(writer, value_.views)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("focusable")
        this.nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("enabledBy")
        this.nullableStringAdapter.toJson(writer, value_.enabledBy)
        writer.name("content")
        this.nullableTextContentAdapter.toJson(writer, value_.textContent)
        writer.name("class")
        this.nullableStringAdapter.toJson(writer, value_.styleClass)
        writer.name("action")
        this.nullableActionAdapter.toJson(writer, value_.action)
        writer.name("isRoot")
        this.booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        this.nullableTViewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to other threads that use the
     * same adapter.
     */
    @Volatile
    private var constructorRef: Constructor<TViewButton>? = null
}
