/*
 * Holds a page's metadata (canonical URL, key-value lists, title, tags and page classification
 * strings) as a kotlinx-serializable value whose fields all have defaults.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model.assets

import kotlinx.serialization.Serializable

/**
 * Any field may be missing from the input, but a missing tags list becomes an empty list, while
 * the other lists become null.
 */
@Serializable
data class Meta(
    val canonicalUrl: String? = null,
    val names: List<MetaKeyValuePair>? = null,
    val properties: List<MetaKeyValuePair>? = null,
    val title: String? = null,
    val tags: List<Tag> = emptyList(),
    val pageCategory: String? = null,
    val pageNavpath: String? = null,
    val pageScreenName: String? = null,
    val pageType: String? = null,
    val pageWorldIdentifier: String? = null,
)
