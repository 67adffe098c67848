package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

/**
 * A template: named style classes, the root view, events and optional metadata.
 */

@JsonClass(generateAdapter = true)
data class TemplateJson(
    var styleClasses: Map<String, TStyleClass>,
    var rootView: TView,
    var events: Array<Map<String, Any>>,
    var metaData: MetaData?
)
