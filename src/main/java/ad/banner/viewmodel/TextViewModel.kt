/*
 * Renders one native-ad label as Compose Text. The model's colors, font, shadow, line height,
 * margins, padding, border and corner radius become a TextStyle and a modifier chain. For
 * RichLabel models the text is parsed as HTML, and taps are mapped to character offsets so URL
 * annotations open through the platform URI handler. When a minimum font size is set, layout
 * callbacks keep lowering a remembered TextStyle, and a draw-phase gate hides the text until
 * sizing ends. equals, hashCode and toString cover all four constructor values.
 */
package ad.banner.viewmodel

import android.content.ActivityNotFoundException
import android.text.SpannableString
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import ads.banner.Logger2
import banner.FontHelper
import banner.toAnnotatedString
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import kotlin.math.max

/**
 * Holds the label model and the text to show. A null alignment becomes TextAlign.Unspecified in
 * the style.
 */
class TextViewModel(
    val nativeAdModel: NativeAdModel.AbstractLabel,
    private val text: String,
    val alignment: TextAlign? = null,
    private val fontHelper: FontHelper = FontHelper
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Set to true once the layout callback decides no more shrinking will happen. The
        // drawWithContent gate reads it, so the text stays invisible until then, and nothing here
        // sets it back to false.
        var hasJustLoaded by remember { mutableStateOf(false) }
        val textColor = buildColor(nativeAdModel.textColor)
        val shadowColor =
            nativeAdModel.shadow?.color?.let { buildColor(it) } ?: Color.Black
        val fontWeight = nativeAdModel.fontWeight ?: FontWeight.Normal.weight
        val family = nativeAdModel.font?.let { fontHelper.buildFontFamily(LocalContext.current, it) }
        // cornerRadius is truncated to whole dp before conversion, so 4.7 becomes 4.dp, which is
        // 8f pixels at density 2.0. The Float overload of RoundedCornerShape takes pixels.
        val cornerRadiusPx = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
    
        // Remembered without keys, so the style is built only on first composition. The shrink
        // loop then replaces it through copy, and each replacement triggers another layout pass.
        val textStyle = remember {
            mutableStateOf(
                TextStyle(
                    color = textColor,
                    fontSize = nativeAdModel.fontSize.sp,
                    fontWeight = FontWeight(fontWeight),
                    fontFamily = family,
                    shadow = nativeAdModel.shadow?.let {
                        Shadow(
                            shadowColor,
                            it.offset?.let { p -> Offset(p.x, p.y) } ?: Offset.Zero,
                            it.blur
                        )
                    },
                    textAlign = alignment ?: TextAlign.Unspecified,
                    lineHeight = nativeAdModel.lineHeight?.em ?: TextUnit.Unspecified
                )
            )
        }
        // Keeps the latest layout so a tap position can be mapped back to a character offset. It
        // is null until the first layout, and taps are ignored until then.
        val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
        val annotatedString =
            if (nativeAdModel is NativeAdModel.RichLabel) buildHtmlText(text, textColor)
            else buildAnnotatedString {
                append(text)
            }
        
        // Shrinks the font by 5% per layout pass until the text fits or the minimum size is reached;
        // the text is only drawn once its size is settled.
        val onTextLayout: (TextLayoutResult) -> Unit =
            nativeAdModel.minFontSize?.toFloat()?.let { minSize ->
                { layoutResult: TextLayoutResult ->
                    if (!hasJustLoaded && layoutResult.hasVisualOverflow) {
                        // Example: with fontSize 20 and minFontSize 15, the size steps through 19,
                        // 18.05, 17.15 and so on until max clamps it to exactly 15. The next
                        // overflowing pass then fails this check, which ends the loop and reveals
                        // the text.
                        if (textStyle.value.fontSize.value > minSize) {
                            val newFontSize =
                                max(
                                    minSize,
                                    textStyle.value.fontSize.value * 0.95f
                                )
                            textStyle.value =
                                textStyle.value.copy(fontSize = newFontSize.sp)
                        } else hasJustLoaded = true
                    } else hasJustLoaded = true
                    // Stored on every pass, including the shrinking ones, so a tap resolves
                    // against the most recent layout.
                    textLayoutResult.value = layoutResult
                }
            } ?: { layoutResult: TextLayoutResult ->
                hasJustLoaded = true
                // Without a minimum size there is no shrinking, so the first layout already
                // reveals the text, even when it overflows and is ellipsized.
                textLayoutResult.value = layoutResult
            }
        
        val uriHandler = LocalUriHandler.current
        // Looks up a URL annotation that covers exactly the tapped character. Only the first match
        // is opened, and a tap outside every annotation does nothing.
        val onClick: (Int) -> Unit = { offset ->
            val primaryAnnotation = annotatedString.getStringAnnotations(
                tag = "URL",
                start = offset, end = offset
            ).firstOrNull()
            
            if (primaryAnnotation != null) {
                // A link that no app can handle is logged, so the tap handler does not crash.
                try {
                    uriHandler.openUri(primaryAnnotation.item)
                } catch (e: ActivityNotFoundException) {
                    Logger2.debug("Couldn't open given url: ${primaryAnnotation.item}")
                }
            }
        }
        
        // A tap position goes through the stored layout to become a character offset before
        // onClick gets it, and nothing happens before the first layout exists.
        val pressIndicator = Modifier.pointerInput(onClick) {
            detectTapGestures { pos ->
                textLayoutResult.value?.let { layoutResult ->
                    onClick(layoutResult.getOffsetForPosition(pos))
                }
            }
        }
        // Only rich labels are built from HTML and can carry URL annotations, so plain labels get
        // no tap handling.
        val pointerInput: Modifier = if (nativeAdModel is NativeAdModel.RichLabel) {
            pressIndicator
        } else Modifier
        // Height is truncated to whole dp. With no height, the Text sizes itself to its content.
        val heightModifier: Modifier = nativeAdModel.height?.let {
            Modifier.height(it.toInt().dp)
        } ?: Modifier
        
        // Modifier order matters here. The first padding acts as the outer margin, the border and
        // clip follow the rounded shape, the background fills only inside the clip, and the second
        // padding insets the text within that background.
        Text(
            annotatedString,
            modifier
                .then(pointerInput)
                .then(heightModifier)
                .padding(
                    nativeAdModel.margin.left.dp,
                    nativeAdModel.margin.top.dp,
                    nativeAdModel.margin.right.dp,
                    nativeAdModel.margin.bottom.dp
                )
                .border(
                    nativeAdModel.borderWidth.dp,
                    buildColor(nativeAdModel.borderColor),
                    RoundedCornerShape(cornerRadiusPx)
                )
                .clip(RoundedCornerShape(cornerRadiusPx))
                .background(buildColor(nativeAdModel.backgroundColor))
                .padding(
                    nativeAdModel.padding.left.dp,
                    nativeAdModel.padding.top.dp,
                    nativeAdModel.padding.right.dp,
                    nativeAdModel.padding.bottom.dp
                )
                .drawWithContent {
                    // Skips drawing while the shrink loop is still adjusting, so the oversized
                    // frames in between are never shown. Layout and tap handling still run.
                    if (hasJustLoaded) drawContent()
                },
            overflow = TextOverflow.Ellipsis,
            maxLines = nativeAdModel.maxLines,
            style = textStyle.value,
            onTextLayout = onTextLayout
        )
    }
    
    /**
     * Compact mode parses the HTML into a Spanned. That is wrapped as a SpannableString and
     * converted with the label's text color passed along.
     */
    private fun buildHtmlText(text: String, color: Color): AnnotatedString =
        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            .let { SpannableString.valueOf(it) }
            .let { it.toAnnotatedString(color) }
    
    /**
     * Two view models compare equal when their label model, text, alignment and font helper are
     * all equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextViewModel) return false
        if (nativeAdModel != other.nativeAdModel) return false
        if (text != other.text) return false
        if (alignment != other.alignment) return false
        if (fontHelper != other.fontHelper) return false
        return true
    }
    
    /**
     * Combines the same four values that equals checks, using a multiplier of 31. A null alignment
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = nativeAdModel.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + fontHelper.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "TextViewModel(nativeAdModel=$nativeAdModel, " +
                "text=$text, alignment=$alignment, " +
                "fontHelper=$fontHelper)"
    }
}
