/*
 * Lays out an article's comment section as a column: a posting form, the comment list, then an
 * optional load-more button. All data and actions arrive as parameters, and nothing here keeps
 * state. articleId is bound into the post callback and passed to each load-more request. Login
 * state chooses the button label and whether a tap loads more comments or opens the login screen.
 */
package app.comments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.buttonStyle
import com.dallania.module.network.model.comments.Comment
import com.mecom.bd.nl.R

// Icon shown after the label of the load-more button.
private val inlineContentMap = mapOf(
    "inlineContent" to InlineTextContent(Placeholder(22.sp, 22.sp, PlaceholderVerticalAlign.Center)) {
        CommentsComposables.arrowIcon(it)
    }
)

@Composable
fun Comments(
    articleId: String,
    isLoggedIn: Boolean,
    hint: String?,
    maxLength: Int,
    draft: String? = null,
    showLoadMore: Boolean,
    comments: List<Comment>,
    loadMoreComments: (String, Int, String) -> Unit,
    postComment: (String, String) -> Unit,
    reportComment: (String, String) -> Unit,
    navigateToLoginScreen: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The form's callback gets only the text, and articleId is put in front here. A post of
        // "hi" on article "a1" therefore calls postComment("a1", "hi").
        CommentsForm(
            isLoggedIn = isLoggedIn,
            description = hint,
            commentCount = maxLength,
            postComment = { value -> postComment(articleId, value) },
            navigateToLoginScreen = navigateToLoginScreen
        )
        // reportComment is passed through unchanged, so list items call it with their own
        // arguments.
        renderCommentsList(comments, isLoggedIn, reportComment)
        LoadMoreButton(
            isLoggedIn = isLoggedIn,
            showLoadMore = showLoadMore,
            draft = draft,
            articleId = articleId,
            loadMore = loadMoreComments,
            navigateToLogin = navigateToLoginScreen
        )
    }
}

@Composable
private fun LoadMoreButton(
    isLoggedIn: Boolean,
    showLoadMore: Boolean,
    draft: String?,
    articleId: String,
    loadMore: (String, Int, String) -> Unit,
    navigateToLogin: () -> Unit
) {
    // When showLoadMore is false nothing is emitted, so spacedBy adds no gap after the list.
    if (showLoadMore) {
        val label = if (isLoggedIn) {
            stringResource(id = R.string.article_detail_comments_load_more_logged_in)
        } else {
            stringResource(id = R.string.article_detail_comments_load_more_anonymous)
        }
        // The label is upper-cased and then followed by the "inlineContent" placeholder. That key
        // must match the entry in inlineContentMap, or no arrow is drawn.
        val text = buildAnnotatedString {
            append(label.uppercase())
            appendInlineContent("inlineContent")
        }
        Button(
            onClick = {
                if (isLoggedIn) {
                    // A logged-in tap does nothing while draft is null. Otherwise it calls
                    // loadMore with the article id, the fixed value 10 and the draft.
                    if (draft != null) {
                        loadMore(articleId, 10, draft)
                    }
                } else {
                    navigateToLogin()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.buttonColorBackgroundSecondaryDefault)
            )
        ) {
            // inlineContentMap supplies the arrow composable for the placeholder slot added to the
            // annotated text above.
            Text(
                text = text,
                inlineContent = inlineContentMap,
                style = buttonStyle
            )
        }
    }
}
