/*
 * Converts TViewRadioButton to and from JSON with Moshi. fromJson reads each known key into a
 * local through one of the delegate adapters built from the Moshi instance, and it skips unknown
 * keys. It then builds the object through the full constructor when both checked and focusable
 * were read. Otherwise it uses the Kotlin default-argument constructor, found by reflection and
 * cached. isRoot and parent are not constructor parameters, so they are assigned on the built
 * object afterwards. toJson writes all twelve keys in a fixed order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TViewRadioButtonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TViewRadioButton>() {
    /**
     * selectName returns the position of a key in this list, so this order fixes the indexes
     * handled in fromJson. "class" is the JSON name for styleClass.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "kind",
            "style",
            "views",
            "id",
            "radioButtonGroupId",
            "class",
            "checked",
            "value",
            "focusable",
            "action",
            "isRoot",
            "parent",
        )

    private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

    private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
        moshi.adapter(
            TStyleClass::class.java,
            emptySet(),
            "style",
        )

    private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
        moshi.adapter<Array<TView>?>(Types.arrayOf(TView::class.java), emptySet(), "views")

    /**
     * Shared by id, class and value, all of which accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Non-null adapter: a JSON null for radioButtonGroupId throws rather than being stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "radioButtonGroupId")

    /**
     * Shared by checked and isRoot, both of which reject a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "checked")

    /**
     * focusable is read through the boxed Boolean type, so null is a legal value here.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    private val nullableTViewAdapter: JsonAdapter<TView?> =
        moshi.adapter(TView::class.java, emptySet(), "parent")

    /**
     * Returns a fixed label naming the adapter and the TViewRadioButton type; 38 is only the
     * initial capacity of the builder.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("TViewRadioButton").append(')')
        }

    /**
     * Cache for the reflective default-argument constructor, filled by the first fromJson that
     * needs it. Volatile makes the stored reference visible across threads, though concurrent
     * first calls may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TViewRadioButton>? = null

    @Suppress("NewApi")
    override fun fromJson(reader: JsonReader): TViewRadioButton {
        var kind: Kind? = null
        var style: TStyleClass? = null
        var views: Array<TView>? = null
        var id: String? = null
        var radioButtonGroupId: String? = null
        var styleClassName: String? = null
        // Starts as false, but this value only reaches the object if checked is read. Otherwise
        // bit 6 of mask0 stays set and the constructor uses its own default.
        var isChecked: Boolean? = false
        var value: String? = null
        var isFocusable: Boolean? = null
        var localAction: Action? = null
        // Null means the key was absent, which keeps the isRoot value the constructed object
        // already holds.
        var isRoot: Boolean? = null
        var parent: TView? = null
        // mask0 starts with every bit set; bits 6 and 8 are cleared when checked and focusable are
        // read, matching their parameter positions. mask1 records whether the parent key appeared,
        // because a JSON null parent is still a value to assign.
        var mask0 = -1
        var mask1 = 0
        with(reader) {
            beginObject()
            while (hasNext()) {
                // -1 means a key not in options; its name and whole value are skipped, so unknown
                // fields are ignored. A repeated key overwrites the earlier value.
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }

                    0 -> {
                        kind =
                            kindAdapter.fromJson(this)
                                ?: throw unexpectedNull("kind", "kind", this)
                    }

                    1 -> {
                        style = nullableTStyleClassAdapter.fromJson(this)
                    }

                    2 -> {
                        views = nullableArrayOfTViewAdapter.fromJson(this)
                    }

                    3 -> {
                        id = nullableStringAdapter.fromJson(this)
                    }

                    4 -> {
                        radioButtonGroupId =
                            stringAdapter.fromJson(this)
                                ?: throw unexpectedNull(
                                    "radioButtonGroupId",
                                    "radioButtonGroupId",
                                    this,
                                )
                    }

                    5 -> {
                        styleClassName = nullableStringAdapter.fromJson(this)
                    }

                    6 -> {
                        isChecked =
                            booleanAdapter.fromJson(this)
                                ?: throw unexpectedNull("checked", "checked", this)
                        // Clear bit 6 (0x40): checked was supplied, so the constructor must not
                        // use its default.
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }

                    7 -> {
                        value = nullableStringAdapter.fromJson(this)
                    }

                    8 -> {
                        isFocusable = nullableBooleanAdapter.fromJson(this)
                        // Clear bit 8 (0x100) even when the value read is null, so an explicit
                        // null focusable replaces the default.
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }

                    9 -> {
                        localAction = nullableActionAdapter.fromJson(this)
                    }

                    10 -> {
                        isRoot =
                            booleanAdapter.fromJson(this) ?: throw unexpectedNull(
                                "isRoot",
                                "isRoot",
                                this,
                            )
                    }

                    11 -> {
                        parent = nullableTViewAdapter.fromJson(this)
                        mask1 = 1
                    }
                }
            }
            endObject()
        }

        val result: TViewRadioButton =
            if (mask0 == 0xfffffebf.toInt()) {
                // isChecked!! cannot fail on this branch, since bit 6 is only cleared after a
                // non-null read. A missing kind or radioButtonGroupId still throws
                // missingProperty.
                TViewRadioButton(
                    kind = kind ?: throw missingProperty("kind", "kind", reader),
                    style = style,
                    views = views,
                    id = id,
                    radioButtonGroupId =
                        radioButtonGroupId
                            ?: throw missingProperty(
                                "radioButtonGroupId",
                                "radioButtonGroupId",
                                reader,
                            ),
                    styleClass = styleClassName,
                    checked = isChecked!!,
                    value = value,
                    focusable = isFocusable,
                    action = localAction,
                )
            } else {
                var ctorRef = this.constructorRef
                if (ctorRef == null) {
                    // The Kotlin default-argument constructor takes the ten parameters plus an int
                    // mask and a marker. A set bit in the mask selects the declared default for
                    // the parameter at that position.
                    ctorRef =
                        TViewRadioButton::class.java.getDeclaredConstructor(
                            Kind::class.java,
                            TStyleClass::class.java,
                            Array<TView>::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Boolean::class.javaObjectType,
                            Action::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                    this.constructorRef = ctorRef
                }
                // Passes mask0, so defaults apply to whichever of checked and focusable were
                // absent; the marker argument is null.
                ctorRef.newInstance(
                    kind ?: throw missingProperty("kind", "kind", reader),
                    style,
                    views,
                    id,
                    radioButtonGroupId
                        ?: throw missingProperty(
                            "radioButtonGroupId",
                            "radioButtonGroupId",
                            reader,
                        ),
                    styleClassName,
                    isChecked,
                    value,
                    isFocusable,
                    localAction,
                    mask0,
                    /* DefaultConstructorMarker */ null,
                )
            }
        // isRoot is replaced only if its key was present. parent is replaced whenever its key
        // appeared, even with a null value.
        result.apply {
            this.isRoot = isRoot ?: this.isRoot
            if (mask1 != 0) {
                this.parent = parent
            }
        }
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TViewRadioButton?,
    ) {
        // This adapter does not accept null itself; callers that need null values wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            // Keys are written in the same order as options. Whether null values appear depends on
            // the writer's serializeNulls setting.
            beginObject()
            name("kind")
            kindAdapter.toJson(this, value_.kind)
            name("style")
            nullableTStyleClassAdapter.toJson(this, value_.style)
            name("views")
            nullableArrayOfTViewAdapter.toJson(this, value_.views)
            name("id")
            nullableStringAdapter.toJson(this, value_.id)
            name("radioButtonGroupId")
            stringAdapter.toJson(this, value_.radioButtonGroupId)
            name("class")
            nullableStringAdapter.toJson(this, value_.styleClass)
            name("checked")
            booleanAdapter.toJson(this, value_.checked)
            name("value")
            nullableStringAdapter.toJson(this, value_.value)
            name("focusable")
            nullableBooleanAdapter.toJson(this, value_.focusable)
            name("action")
            nullableActionAdapter.toJson(this, value_.action)
            name("isRoot")
            booleanAdapter.toJson(this, value_.isRoot)
            name("parent")
            // The parent is written through the TView adapter as a nested object.
            nullableTViewAdapter.toJson(this, value_.parent)
            endObject()
        }
    }
}
