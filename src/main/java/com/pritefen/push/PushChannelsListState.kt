/*
 * Holds the immutable state of the push channel lists, fetched tags and chosen namespace; every
 * field defaults to empty, null or false.
 */
package com.pritefen.push

import com.pritefen.push.tagpush.TagNamespace
import com.pritefen.push.tagpush.TagPushResponse

data class PushChannelsListState(
    val allPushChannels: List<Channels> = emptyList(),
    val regionPushChannels: List<Channels> = emptyList(),
    val newsPushChannels: List<Channels> = emptyList(),
    val allTags: TagPushResponse? = null,
    val selectedNamespace: TagNamespace? = null,
    val error: Boolean = false
)
