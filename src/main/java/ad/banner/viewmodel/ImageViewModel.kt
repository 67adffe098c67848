package ad.banner.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import banner.view.DefaultImagePainterProvider
import banner.view.ImagePainterProvider
import be.pellatix.advertising.banner.xandr.model.ContentMode
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/** ViewModel for Image Composed views in Xandr native ad assets. */
internal class ImageViewModel(
    private val nativeAdModel: NativeAdModel.Image,
    private val imageUrl: String?,
    private val onClick: (() -> Unit)?,
    private val imagePainterProvider: ImagePainterProvider = DefaultImagePainterProvider(),
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Gates both the layout callback and the border, so neither applies before the image is
        // ready.
        val isImageComplete = remember { mutableStateOf(false) }
        val context = LocalContext.current
        val spacing = LocalDensity.current.run { nativeAdModel.spacing.toInt().dp.toPx() }
        // A named Android drawable takes priority over the URL and counts as complete at once.
        val painter =
            nativeAdModel.assetRefAndroid
                ?.let { drawableName ->
                    isImageComplete.value = true
                    painterResource(
                        id = context.resources.getIdentifier(
                            drawableName,
                            "drawable",
                            context.packageName
                        ),
                    )
                } ?: imagePainterProvider.provide(context, imageUrl) {
                isImageComplete.value = true
            }
        // Pairs with the fill modifiers below: fit scales to height while filling width; fill
        // scales to width while filling height.
        val contentScale = when (nativeAdModel.contentMode) {
            ContentMode.fit -> ContentScale.FillHeight
            ContentMode.fill -> ContentScale.FillWidth
        }
        val imageModifier =
            modifier
                .padding(
                    start = nativeAdModel.padding.start.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.end.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                )
                .onGloballyPositioned { coordinates ->
                    if (isImageComplete.value && coordinates.size.height > 0) {
                        // This runs from layout, not from a tap. It fires each time the node is
                        // positioned once the image is complete with a non-zero height, so it can
                        // run more than once.
                        onClick?.invoke()
                    }
                }
                .let {
                    // With no width in size, the image spans the available width.
                    nativeAdModel.size?.width?.let { width ->
                        it.width(width.toDouble().dp)
                    } ?: it.fillMaxWidth()
                }
                .let {
                    // With no height in size, the height comes from the content.
                    nativeAdModel.size?.height?.let { height ->
                        it.height(height.toDouble().dp)
                    } ?: it
                }
                .let {
                    // These come after the explicit sizes, so they fill only within them. A width
                    // or height set in size still wins.
                    when (nativeAdModel.contentMode) {
                        ContentMode.fit -> it.fillMaxWidth()
                        ContentMode.fill -> it.fillMaxHeight()
                    }
                }
                .let {
                    // No border is drawn until the image is complete, so an empty placeholder
                    // shows no frame.
                    if (isImageComplete.value) {
                        it.border(
                            width =
                            nativeAdModel.borderWidth.dp,
                            color = nativeAdModel.backgroundColor.buildColor(),
                            shape = RoundedCornerShape(spacing),
                        )
                    } else it
                }
                .clip(RoundedCornerShape(spacing))
                .background(nativeAdModel.backgroundColor.buildColor())
        // The empty description gives accessibility services no label for the image.
        Image(
            painter = painter,
            contentDescription = "",
            contentScale = contentScale,
            modifier = imageModifier,
        )
    }
}
