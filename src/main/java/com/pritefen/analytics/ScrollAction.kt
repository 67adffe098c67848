package com.pritefen.analytics

/** Represents scroll-related actions that can be dispatched from a scrollable screen. */
sealed class ScrollAction {
    /** Scroll position changed; update the visible scroll percentage. */
    data class UpdateScrollPercentage(
        val percentage: Int,
        val forceUpdate: Boolean = false
    ) : ScrollAction()

    /** The user has reached the end of the article content. */
    object ArticleEndReached : ScrollAction()
}
