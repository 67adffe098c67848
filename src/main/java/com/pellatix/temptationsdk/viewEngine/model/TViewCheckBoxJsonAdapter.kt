/*
 * Reads and writes TViewCheckBox JSON with Moshi, using one delegate adapter per field type, each
 * built once in the constructor. fromJson collects each known key into a local and skips unknown
 * ones. It then calls either the plain constructor or Kotlin's default-argument constructor,
 * depending on whether focusable was present. isRoot and parent are not constructor parameters, so
 * they are set on the result afterwards. toJson writes every field, those two included, in a fixed
 * order.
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
import java.util.Objects

internal class TViewCheckBoxJsonAdapter(moshi: Moshi) : JsonAdapter<TViewCheckBox>() {
    /**
     * selectName returns an index into this list, and the branches in fromJson match on those
     * indices, so the order here and the branch numbers must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "style", "views", "content", "class",
        "action", "focusable", "checked", "toggleButton", "isRoot", "parent")

    /**
     * The trailing string is the property name Moshi uses in error messages from the returned
     * adapter.
     */
    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
        moshi.adapter(TStyleClass::class.java, emptySet(), "style")

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

    private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
        moshi.adapter(TextContent::class.java, emptySet(), "textContent")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "styleClass")

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * Shared by focusable and checked; the boxed Boolean type allows a null result.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

    /**
     * Uses the primitive type for isRoot, and fromJson treats a null from it as an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isRoot")

    private val nullableTViewAdapter: JsonAdapter<TView?> =
        moshi.adapter(TView::class.java, emptySet(), "parent")

    @Volatile
    private var constructorRef: Constructor<TViewCheckBox>? = null

    override fun toString(): String {
        val builder = StringBuilder(35)
        builder.append("GeneratedJsonAdapter(").append("TViewCheckBox").append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): TViewCheckBox {
        reader.beginObject()

        // bit 0x40 cleared means "focusable" was present in the JSON
        var mask = -1
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var content: TextContent? = null
        var clazz: String? = null
        var action: Action? = null
        var focusable: Boolean? = null
        var checked: Boolean? = null
        var toggleButton: String? = null
        var isRoot: Boolean? = null

        var parent: TView? = null
        // Records whether the parent key appeared at all, so an explicit JSON null parent can be
        // told apart from an absent key.
        var hasParent = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra JSON fields do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    kind = kindAdapter.fromJson(reader)
                    // kind is required, so an explicit null is rejected here, and an absent key is
                    // rejected after the loop.
                    if (kind == null) {
                        val unexpectedKind = Util.unexpectedNull("kind", "kind", reader)
                        throw unexpectedKind
                    }
                }
                1 -> {
                    style = nullableTStyleClassAdapter.fromJson(reader)
                }
                2 -> {
                    views = nullableArrayOfTViewAdapter.fromJson(reader)

                }
                3 -> {
                    content = nullableTextContentAdapter.fromJson(reader)

                }
                4 -> {
                    clazz = nullableStringAdapter.fromJson(reader)

                }
                5 -> {
                    action = nullableActionAdapter.fromJson(reader)

                }
                6 -> {
                    focusable = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 6 (0x40), the position of focusable among the constructor
                    // parameters: -1 and not 0x40 gives -65.
                    mask = mask and  0b1000000.inv()
                }
                7 -> checked = nullableBooleanAdapter.fromJson(reader)
                8 -> toggleButton = nullableStringAdapter.fromJson(reader)
                // The parsed value is kept in isRoot through also before the null check runs.
                9 -> if (booleanAdapter.fromJson(reader).also { isRoot = it } == null) {
                    val unexpectedIsRoot = Util.unexpectedNull("isRoot", "isRoot", reader)
                    throw unexpectedIsRoot
                }
                10 -> {
                    parent = nullableTViewAdapter.fromJson(reader)
                    hasParent = 0b1
                }
            }
        }

        reader.endObject()
        val result: TViewCheckBox
        // A mask of -65 means focusable was read, so every constructor argument is known and the
        // plain constructor is used. JSON without focusable leaves the mask at -1 and takes the
        // else branch.
        if (mask == -65) {
            if (kind == null) {
                val missingKind = Util.missingProperty("kind", "kind", reader)
                throw missingKind
            }

            result = TViewCheckBox(
                kind = kind,
                style = style,
                views = views,
                textContent = content,
                styleClass = clazz,
                action = action,
                focusable = focusable,
                checked = checked,
                toggleButton = toggleButton
            )
        } else {
            // Kotlin's synthetic constructor takes the declared parameters plus an Int bit mask
            // and a marker. A set bit makes it use that parameter's default, so focusable becomes
            // false here.
            val localConstructor: Constructor<TViewCheckBox> = this.constructorRef ?: TViewCheckBox::class.java
                .getDeclaredConstructor(Kind::class.java, TStyleClass::class.java,
                    Array<TView>::class.java, TextContent::class.java, String::class.java,
                    Action::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }

            if (kind == null) {
                val missingKind = Util.missingProperty("kind", "kind", reader)
                throw missingKind
            }


            // The mask has every bit set, but focusable is the only parameter with a default, so
            // only it is replaced. The trailing null fills the marker slot.
            val arguments: Array<Any?> = arrayOf(kind, style, views, content, clazz, action,
                    focusable, checked, toggleButton, mask, null)

            val instance = localConstructor.newInstance(*arguments) as TViewCheckBox
            result = instance

        }

        // When isRoot was absent, the value the instance already holds is kept.
        result.isRoot = isRoot ?: result.isRoot

        // parent is assigned only when the key was present, and then even when its value was null.
        if (hasParent != 0b0) {
            result.parent = parent
        }

      return result
    }

    override fun toJson(writer: JsonWriter, value_: TViewCheckBox?) {
       // A null value fails here with that message instead of writing anything; nullable values
       // need the adapter wrapped in nullSafe.
       Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("kind")
        kindAdapter.toJson(writer, value_!!.kind)
        writer.name("style")
        nullableTStyleClassAdapter.toJson(writer, value_.style)
        writer.name("views")
        nullableArrayOfTViewAdapter.toJson(writer, value_.views)
        writer.name("content")
        nullableTextContentAdapter.toJson(writer, value_.textContent)
        writer.name("class")
        nullableStringAdapter.toJson(writer, value_.styleClass)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("focusable")
        nullableBooleanAdapter.toJson(writer, value_.focusable)
        writer.name("checked")
        nullableBooleanAdapter.toJson(writer, value_.checked)
        writer.name("toggleButton")
        nullableStringAdapter.toJson(writer, value_.toggleButton)
        writer.name("isRoot")
        // isRoot and parent are written so that fromJson, which accepts both keys, can restore
        // them on a round trip.
        booleanAdapter.toJson(writer, value_.isRoot)
        writer.name("parent")
        nullableTViewAdapter.toJson(writer, value_.parent)
        writer.endObject()
    }
}
