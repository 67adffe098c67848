/*
 * Separates comment loading, posting and reporting from the network layer.
 */
package app.article.state

import com.dallania.module.network.model.comments.GetCommentsResponse

interface CommentsRepository {
    /**
     * A null cursor requests the first page, and any other value requests the page it points to.
     */
    suspend fun getComments(
        articleId: String,
        size: Int,
        cursor: String?
    ): GetCommentsResponse

    suspend fun postComment(
        articleId: String,
        body: String,
    )

    suspend fun reportComment(
        commentId: String,
        revisionId: String,
    )
}
