/*
 * Enumerates feed content kinds; the tag for VIDEO is the plural "videos".
 */
package app.feed.model

enum class FeedContentType(val value: String) {
    ARTICLES("articles"),
    VIDEO("videos"),
    AD("ad"),
    UNKNOWN("unknown")
}
