/*
 * Lists the template formats a request can ask for, each with its API string.
 */
package com.pellatix.temptationsdk.data.model

enum class PreferredTemplateType(val apiValue: String) {
    NATIVE("native"),
    HTML("html")
}
