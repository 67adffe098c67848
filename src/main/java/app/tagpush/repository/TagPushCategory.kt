/*
 * Push tag categories; TagPushNamespaceMapper never returns UNKNOWN.
 */
package app.tagpush.repository

enum class TagPushCategory {
    UNKNOWN,
    AUDIO,
    VIDEO,
    GAMES
}
