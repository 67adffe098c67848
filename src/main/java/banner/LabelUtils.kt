package banner

import android.text.Spannable
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

fun NativeAdModel.AbstractLabel.formatLabel(value: String): String {
    var text: String = value
    if(isItalic) {
        text = text.uppercase()
    }
    return String.format(format, text)
}

/**
 * Converts a [Spannable] to a [AnnotatedString], preserving supported spans.
 *
 * Iterates through all supported [SpanCopier] entries and copies their corresponding
 * spans from [this] onto the new [AnnotatedString].
 *
 * @param primaryColor The color passed to each copier.
 */
@OptIn(ExperimentalStdlibApi::class)
fun Spannable.toAnnotatedString(primaryColor: Color): AnnotatedString {
    val builder = AnnotatedString.Builder(this.toString())
    val ctx = CopierContext(primaryColor)
    for (copier in SpanCopier.entries) {
        for (span in this.getSpans(0, this.length, copier.spanClass)) {
            copier.copySpan(span, this.getSpanStart(span), this.getSpanEnd(span), builder, ctx)
        }
    }
    return builder.toAnnotatedString()
}
