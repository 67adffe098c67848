/*
 * Declares the HTTP endpoints for article comments through Retrofit annotations, with paths
 * relative to the service's base URL. The read calls return parsed responses, while the two POST
 * calls return nothing and take their headers on each call.
 */
package app.article.state

import com.dallania.module.network.model.comments.GetCommentsResponse
import com.pritefen.article.PostCommentBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommentsApi {

    @GET("comments/{articleId}")
    suspend fun getComments(
        @Path("articleId") articleId: String,
        @Query("size") size: Int,
    ): GetCommentsResponse

    /**
     * Shares its path with getComments, and the extra cursor query selects a later page.
     */
    @GET("comments/{articleId}")
    suspend fun getCommentsWithCursor(
        @Path("articleId") articleId: String,
        @Query("size") size: Int,
        @Query("cursor") cursor: String,
    ): GetCommentsResponse

    @POST("comments/{articleId}")
    suspend fun postComment(
        @Path("articleId") articleId: String,
        @Body commentBody: PostCommentBody,
        @HeaderMap headerMap: Map<String, String>,
    )

    /**
     * The body defaults to an empty map, so callers can leave it out.
     */
    @POST("comments/flag/{commentId}/{revisionId}")
    suspend fun reportComment(
        @Path("commentId") commentId: String,
        @Path("revisionId") revisionId: String,
        @HeaderMap headerMap: Map<String, String>,
        @Body commentBody: Map<String, String> = hashMapOf(),
    )

    @GET("comments/code-of-conduct")
    suspend fun getCodeOfConduct(): List<String>

}
