package com.pellatix.temptationsdk.viewEngine.model

/**
 * The "kind" of a template node. The names are the JSON values; the polymorphic adapter picks the TView subclass by them.
 */
enum class Kind {
    text,
    verticalContainer,
    horizontalContainer,
    button,
    image,
    multiStyleText,
    checkbox,
    radioButton,
}
