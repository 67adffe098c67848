/*
 * Enumerates feed source kinds, each with a string tag in value.
 */
package app.feed.model

enum class FeedSourceType(val value: String) {
    ARTICLES("articles"),
    UNKNOWN("unknown")
}
