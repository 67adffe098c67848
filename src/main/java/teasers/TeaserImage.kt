/*
 * Loads teaser pictures with Coil, using SVG decoding and one fallback drawable for loading, for
 * errors and for a null URL. GenericTeaserImage shows an article's single picture, while
 * SelriTiaTeaserImage cycles through a list of pictures on a timer. Both fit the image for the
 * video carousel format and crop it for every other format. Both append any gradient modifier
 * after the caller's modifier and fillMaxWidth.
 */
package teasers

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.extensions.withGradient
import app.teasers.TeaserLayoutFormat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import coil.decode.SvgDecoder

@Composable
fun GenericTeaserImage(
    modifier: Modifier = Modifier,
    article: ArticleItem,
    sectionConfig: SectionConfig
) {
    val imageScale = when (sectionConfig.teaserLayoutFormat) {
        TeaserLayoutFormat.VIDEO_CAROUSEL -> ContentScale.Fit
        else -> ContentScale.Crop
    }
    // Picture teasers with a title get the gradient even when it is not forced
    val imagePadding = if (!sectionConfig.forceImageGradient) {
        // A picture teaser with a null or empty title gets no gradient unless the section forces
        // it.
        if (article.isTypePicture && !article.title.isNullOrEmpty()) {
            Modifier.withGradient(sectionConfig.gradientColor)
        } else {
            Modifier
        }
    } else {
        // Forcing the gradient applies it to every article, whatever its type or title.
        Modifier.withGradient(sectionConfig.gradientColor)
    }
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(article.picture?.url)
            .fallback(R.drawable.teaser_fallback)
            .error(R.drawable.teaser_fallback)
            .placeholder(R.drawable.teaser_fallback)
            .decoderFactory(SvgDecoder.Factory())
            .build(),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .then(imagePadding),
        contentScale = imageScale
    )
}

@Composable
fun SelriTiaTeaserImage(
    modifier: Modifier = Modifier,
    pictures: List<Picture>,
    sectionConfig: SectionConfig
) {
    val imageScale = when (sectionConfig.teaserLayoutFormat) {
        TeaserLayoutFormat.VIDEO_CAROUSEL -> ContentScale.Fit
        else -> ContentScale.Crop
    }
    val paddingModifier = if (sectionConfig.forceImageGradient) {
        Modifier.withGradient(sectionConfig.gradientColor)
    } else {
        Modifier
    }
    val picturesSize = pictures.filterNotNull().size
    // The state is keyed on the count, so the index restarts at 0 whenever the number of pictures
    // changes and never points past a shorter list.
    var pictureIndex by remember(picturesSize) { mutableIntStateOf(0) }
    // Moves to the next picture every five seconds, wrapping around at the end
    LaunchedEffect(picturesSize) {
        launch {
            while (isActive) {
                delay(5000L)
                // With three pictures the index runs 0, 1, 2, 0. With zero or one picture the
                // condition is false, so the index stays 0.
                pictureIndex = if (pictureIndex < picturesSize - 1) {
                    pictureIndex + 1
                } else {
                    0
                }
            }
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Each index change animates from the old picture to the new one. getOrNull returns null
        // for an empty list, which makes Coil show the fallback drawable.
        AnimatedContent(
            targetState = pictureIndex,
            label = "selritiaTeaserImage"
        ) { pictureIndex ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(pictures.getOrNull(pictureIndex)?.url)
                    .fallback(R.drawable.teaser_fallback)
                    .error(R.drawable.teaser_fallback)
                    .placeholder(R.drawable.teaser_fallback)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = null,
                modifier = modifier
                    .fillMaxWidth()
                    .then(paddingModifier),
                contentScale = imageScale
            )
        }
    }
}
