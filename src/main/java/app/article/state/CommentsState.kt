/*
 * Tracks the loaded comments along with the cursor and the flag used to fetch the next page.
 */
package app.article.state

import com.dallania.module.network.model.comments.Comment

data class CommentsState(
    val totalComments: Int = 0,
    val nextCursor: String? = null,
    val hasMore: Boolean = false,
    val comments: MutableList<Comment> = mutableListOf(),
)
