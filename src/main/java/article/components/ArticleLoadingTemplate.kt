/*
 * Draws a placeholder while an article loads: a skeleton image cropped to full width, with a
 * brand-coloured progress bar over its top edge on phones only.
 */
package article.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.mecom.bd.nl.R

@Composable
fun ArticleLoadingTemplate(
    modifier: Modifier,
) {
    // TopCenter alignment places the progress bar over the top of the skeleton image, not below
    // it.
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        val painter = painterResource(R.drawable.skeleton_article)
        Image(
            painter = painter,
            contentDescription = "loading_image",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        // is_tablet is a boolean resource read through the current context; on tablets only the
        // skeleton image is shown.
        val isTablet = LocalContext.current.resources.getBoolean(R.bool.is_tablet)
        if (!isTablet) {
            val backgroundColor = colorResource(id = R.color.primaryBackgroundColor)
            val brandColor = colorResource(id = R.color.brandColor)
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = brandColor,
                trackColor = backgroundColor
            )
        }
    }
}
