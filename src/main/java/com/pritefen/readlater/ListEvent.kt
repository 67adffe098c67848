/*
 * Pairs each list action with the event key sent to analytics.
 */
package com.pritefen.readlater

enum class ListEvent(val key: String) {
    ADD("add_to_list"),
    REMOVE("remove_from_list"),
}
