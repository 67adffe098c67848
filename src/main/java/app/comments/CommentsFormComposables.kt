/*
 * Provides the placeholder composable for the comment input, which shows the localized placeholder
 * string resource.
 */
package app.comments

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mecom.bd.nl.R
import androidx.compose.material.Text

object CommentsFormComposables {
    val placeholderContent: @Composable () -> Unit = {
        Text(stringResource(R.string.article_detail_comments_input_placeholder))
    }
}
