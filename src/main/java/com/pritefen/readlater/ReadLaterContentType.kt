package com.pritefen.readlater

/**
 * Kinds of content that can be saved to read later.
 */
internal enum class ReadLaterContentType {
    ARTICLE,
    PODCAST,
}
