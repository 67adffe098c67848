/*
 * Enum of the two appearance modes, each holding its string value.
 */
package com.pellatix.temptationsdk.viewEngine.model

enum class Appearance(var appearance: String) {
    light("light"),
    dark("dark")
}
