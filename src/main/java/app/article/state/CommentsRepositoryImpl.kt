/*
 * Implements the comment repository as a singleton that forwards each call to the shared network
 * service. Posting and reporting attach JSON Accept and Content-Type headers plus the stored auth
 * token, which is read again on every call.
 */
package app.article.state

import app.network3.ApiServices
import authentication.AuthSessionStore
import com.dallania.module.network.model.comments.GetCommentsResponse
import com.pritefen.article.PostCommentBody

object CommentsRepositoryImpl : CommentsRepository {
    override suspend fun reportComment(commentId: String, revisionId: String) {
        ApiServices.getNetworkService().reportComment(
            commentId = commentId,
            revisionId = revisionId,
            headerMap = mapOf(
                "Accept" to "application/json",
                "Content-Type" to "application/json",
                "Authorization" to (AuthSessionStore.getToken() ?: "")
            )
        )
    }

    override suspend fun getComments(articleId: String, size: Int, cursor: String?): GetCommentsResponse {
        // The endpoint is chosen by cursor, so getComments(id, 20, null) calls getComments, while
        // any non-null cursor calls getCommentsWithCursor with the same size.
        return if (cursor == null) {
            ApiServices.getNetworkService().getComments(
                articleId = articleId,
                size = size,
            )
        } else {
            ApiServices.getNetworkService().getCommentsWithCursor(
                articleId = articleId,
                size = size,
                cursor = cursor
            )
        }
    }

    override suspend fun postComment(articleId: String, body: String) {
        ApiServices.getNetworkService().postComment(
            articleId = articleId,
            commentBody = PostCommentBody(body = body),
            headerMap = mapOf(
                "Accept" to "application/json",
                "Content-Type" to "application/json",
                "Authorization" to (AuthSessionStore.getToken() ?: "")
            )
        )
    }
}
