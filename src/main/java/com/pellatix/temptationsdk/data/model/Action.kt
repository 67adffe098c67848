/*
 * Holds an action's type with an optional url, event map and mutable info map; toString prints all
 * four in order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Action(
    var type: ActionType,
    var url: String?,
    val event: Map<String, Any>?,
    var info: MutableMap<String, Any>?
) {
    override fun toString(): String {
        return "Action($type, $url, $event, $info)"
    }
}
