/*
 * Describes a displayed teaser through string fields and derives its type label from the content
 * it represents.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Puzzle

@Keep
data class TeaserInfo(
    val type: String,
    val list: String,
    val listPosition: String,
    val contentId: String?,
    val teaserPosition: String,
    val recoId: String? = null
) {
    companion object {
        private const val ARTICLE = "article"
        private const val PLAYER = "player"
        private const val GAME = "game"
        fun articleTeaserType(articleItem: ArticleItem): String {
            // A null video flag counts as false, so only a live video teaser or video == true
            // yields "player".
            return if (articleItem.isLiveVideoTeaser || articleItem.video == true) PLAYER else ARTICLE
        }

        /**
         * Returns "game" for any puzzle.
         */
        fun puzzleTeaserType(puzzle: Puzzle): String {
            return GAME
        }
    }

    /**
     * This text leaves out recoId.
     */
    override fun toString(): String {
        return "TeaserInfo(type=$type, list=$list, listPos=$listPosition, contentId=$contentId, teaserPos=$teaserPosition)"
    }
}
