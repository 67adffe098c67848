package app.comments

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mecom.bd.nl.R
import r0.c3_2

object CommentsFormComposables {
    /**
     * stringResource resolves at composition, so the placeholder follows the current
     * configuration.
     */
    val placeholderContent: @Composable () -> Unit = {
        c3_2.b(stringResource(R.string.article_detail_comments_input_placeholder))
    }
}
