/*
 * Enumerates the two content kinds: articles and podcasts.
 */
package com.pritefen.readlater

enum class ReadLaterContentType {
    ARTICLE,
    PODCAST,
}
