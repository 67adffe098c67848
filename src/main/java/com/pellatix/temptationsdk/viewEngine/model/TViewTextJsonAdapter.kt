/*
 * Converts a TViewText to and from a JSON object through Moshi, passing each field to a per-type
 * adapter built once in the constructor. Reading collects fields in any order and builds the
 * object with its plain constructor or with a cached reflective defaults constructor, depending on
 * whether focusable was present. It then assigns isRoot and parent onto the new instance. Writing
 * emits all eleven names in a fixed order.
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

class TViewTextJsonAdapter(moshi: Moshi) : JsonAdapter<TViewText>() {
  /**
   * The position of each name is the index that selectName returns, so the branches in fromJson
   * depend on this order; any name not in the list gives -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("kind", "style", "views", "text", "checks", "content", "class",
      "focusable", "action", "isRoot", "parent")

  private val kindAdapter: JsonAdapter<Kind> = moshi.adapter(Kind::class.java, emptySet(), "kind")

  private val nullableTStyleClassAdapter: JsonAdapter<TStyleClass?> =
      moshi.adapter(TStyleClass::class.java, emptySet(), "style")

  private val nullableArrayOfTViewAdapter: JsonAdapter<Array<TView>?> =
      moshi.adapter(Types.arrayOf(TView::class.java), emptySet(), "views")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val nullableTextContentAdapter: JsonAdapter<TextContent?> =
      moshi.adapter(TextContent::class.java, emptySet(), "textContent")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "focusable")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRoot")

  private val nullableTViewAdapter: JsonAdapter<TView?> = moshi.adapter(TView::class.java,
      emptySet(), "parent")

  /**
   * Holds the defaults constructor after its first reflective lookup, so later reads skip
   * getDeclaredConstructor; Volatile makes a stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<TViewText>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TViewText").append(')') }

  override fun fromJson(reader: JsonReader): TViewText {
    var kind: Kind? = null
    var style: TStyleClass? = null
    var views: Array<TView>? = null
    var text: String? = null
    // Filled from the JSON name "checks", not from a field of its own name, and passed as the
    // fifth constructor argument.
    var textContext: String? = null
    var content: TextContent? = null
    var styleClass: String? = null
    var focusable: Boolean? = null
    var action: Action? = null
    var isRoot: Boolean? = null
    var parent: TView? = null
    // Separates an absent parent from an explicit JSON null, because only a present key overwrites
    // the instance's parent.
    var parentSet: Boolean = false
    // Each set bit tells the defaults constructor to use the parameter's default value. Only bit 7
    // (0x80), the eighth parameter focusable, is ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for kind fails here with unexpectedNull; a missing kind fails later with
          // missingProperty.
          kind = kindAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
        }
        1 -> style = nullableTStyleClassAdapter.fromJson(reader)
        2 -> views = nullableArrayOfTViewAdapter.fromJson(reader)
        3 -> text = nullableStringAdapter.fromJson(reader)
        4 -> textContext = nullableStringAdapter.fromJson(reader)
        5 -> content = nullableTextContentAdapter.fromJson(reader)
        6 -> styleClass = nullableStringAdapter.fromJson(reader)
        7 -> {
          focusable = nullableBooleanAdapter.fromJson(reader)
          // Marks focusable as supplied, so its read value is used even when it is null.
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> action = nullableActionAdapter.fromJson(reader)
        9 -> {
          // isRoot is not nullable, so a JSON null throws here instead of keeping the instance's
          // value.
          isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
        }
        10 -> {
          parent = nullableTViewAdapter.fromJson(reader)
          parentSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together consume the whole unknown entry, including nested
          // objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    // If focusable appeared, mask is -1 and 0xffffff7f, which equals 0xffffff7f, so the plain
    // constructor gets every value. If it was absent, mask stays -1 and the reflective path
    // applies focusable's default.
    val result: TViewText = if (mask == 0xffffff7fu.toInt()) {
      TViewText(
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          style,
          views,
          text,
          textContext,
          content,
          styleClass,
          focusable,
          action
      )
    } else {
      // This is the Kotlin defaults constructor: the nine property types, then the Int mask, then
      // the marker type. It is looked up once and cached in constructorRef.
      val localConstructor:
          Constructor<TViewText> =
          localConstructorRef ?: TViewText::class.java.getDeclaredConstructor(Kind::class.java,
              TStyleClass::class.java,
          Array<TView>::class.java, String::class.java, String::class.java, TextContent::class.java,
          String::class.java, Boolean::class.javaObjectType, Action::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
                    this.constructorRef = it
                  }
      // The mask is passed after action, followed by null for the marker parameter.
      localConstructor.newInstance(
          kind ?: throw Util.missingProperty("kind", "kind", reader),
          style,
          views,
          text,
          textContext,
          content,
          styleClass,
          focusable,
          action,
          mask,
          null
      )
    }

    // isRoot is not a constructor parameter, so it is set after construction; if absent, the
    // instance keeps its own value.
    result.isRoot = isRoot ?: result.isRoot
    if (parentSet) {
      result.parent = parent
    }
    return result
  }

  /**
   * Throws on a null value, so nullable callers must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TViewText?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are passed to their adapters as well; whether they appear in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("kind")
    kindAdapter.toJson(writer, value_.kind)
    writer.name("style")
    nullableTStyleClassAdapter.toJson(writer, value_.style)
    writer.name("views")
    nullableArrayOfTViewAdapter.toJson(writer, value_.views)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("checks")
    nullableStringAdapter.toJson(writer, value_.checks)
    writer.name("content")
    nullableTextContentAdapter.toJson(writer, value_.textContent)
    writer.name("class")
    nullableStringAdapter.toJson(writer, value_.styleClass)
    writer.name("focusable")
    nullableBooleanAdapter.toJson(writer, value_.focusable)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value_.action)
    writer.name("isRoot")
    booleanAdapter.toJson(writer, value_.isRoot)
    writer.name("parent")
    nullableTViewAdapter.toJson(writer, value_.parent)
    writer.endObject()
  }
}
