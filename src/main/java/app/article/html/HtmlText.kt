/*
 * Shows HTML in a Compose layout by hosting a classic text view, which renders the parsed HTML
 * spans and handles link taps. Styling from the Compose text style is copied onto the view once,
 * when it is created. The text is parsed again on every update, optionally with a first-line
 * indent. Link taps go through the movement method and listener to the caller's callback.
 */
package app.article.html

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import article.components.HeaderStyle

@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    html: String,
    leadingMargin: Int? = null,
    fontWeight: HeaderStyle = HeaderStyle.Regular,
    textStyle: TextStyle,
    linkColor: Color,
    onHyperLinkClicked: (String) -> Unit,
) {
    // Example of the line spacing: a lineHeight of 24sp and a fontSize of 16sp give 24 - 16 - 3 =
    // 5sp of extra space, and a negative result becomes 0.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            val tmpLineSpacingExtra = (textStyle.lineHeight.value - textStyle.fontSize.value - LINE_SPACING_OFFSET).coerceAtLeast(0f).toInt()

            val gravity = when (textStyle.textAlign) {
                TextAlign.Center -> Gravity.CENTER
                TextAlign.End -> Gravity.END
                else -> Gravity.START
            }

            val textSize = textStyle.fontSize

            AppCompatTextView(context).apply {
                // The single-argument setter takes the value in sp, matching the unit of the font
                // size.
                setTextSize(textSize.value)

                // Selection is enabled only on API 27 and above.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) setTextIsSelectable(true)
                setLineSpacing(tmpLineSpacingExtra.spToPixels(context), 1f)
                setTextColor(textStyle.color.toArgb())
                this.gravity = gravity
                // A missing weight counts as 400.
                val fontWight = (textStyle.fontWeight ?: FontWeight.Normal).weight
                typeface = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                        Typeface.create(typeface, fontWight, false)
                    // Before API 28 only bold or normal exist, so weight 600 stays normal and 700
                    // or more becomes bold.
                    fontWight >= HEADER_FONT_WEIGHT_BOLD_PIVOT -> Typeface.create(typeface, Typeface.BOLD)
                    else -> Typeface.create(typeface, Typeface.NORMAL)
                }
                setLinkTextColor(linkColor.toArgb())
                movementMethod = HtmlLinkMovementMethod(HtmlLinkListener(onHyperLinkClicked))
            }
        },
        update = { textView -> textView.text = buildHtmlText(html, leadingMargin) },
    )
}

private fun buildHtmlText(html: String, leadingMargin: Int?): Spannable {
    // Compact mode separates block elements with single newlines.
    val htmlSpannable = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT) as Spannable
    return SpannableString.valueOf(SpannableStringBuilder().apply {
        // A null, zero or negative margin adds neither an indent nor the leading space.
        if (leadingMargin != null && leadingMargin > 0) {
            // The inclusive span grows over the appended space, indenting the first line.
            val leadingMarginSpan = LeadingMarginSpan.Standard(leadingMargin, 0)
            setSpan(leadingMarginSpan, 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            append(" ")
        }
        append(htmlSpannable)
    })
}

/**
 * Scales sp to pixels using the display's density and font scale.
 */
private fun Int.spToPixels(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), context.resources.displayMetrics)

private const val HEADER_FONT_WEIGHT_BOLD_PIVOT = 700
private const val LINE_SPACING_OFFSET = 3f
