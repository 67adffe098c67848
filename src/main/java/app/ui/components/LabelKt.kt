/*
 * Draws a single-line text label on a filled background. Label takes the background color from the
 * LabelStyle, choosing regionColor for only one region. It builds a TextStyle from the style's
 * text color, font and weight and from the ChipStyle's font size. It then pads the text inside the
 * background by the ChipStyle's padding. Text that does not fit is cut off with an ellipsis
 * instead of wrapping.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import designsystem.LabelTokens
import typography.fontFamilyHolder
import typography.fontWeightValue
import typography.transform

@Composable
fun Label(
    modifier: Modifier = Modifier,
    text: String,
    region: Region2? = null,
    style: LabelStyle = LabelStyle.AltLabelStyle,
    chipStyle: ChipStyle = ChipStyle.LightChipStyle,
) {
    val color: Color =
        colorResource(
            when (region) {
                // Only Region2.REGION picks regionColor; a null or any other region falls back to
                // defaultColor.
                Region2.REGION -> style.regionColor
                else -> style.defaultColor
            },
        )
    // The text passes through transform with LabelTokens.textCase before display, so the shown
    // string can differ from the text argument.
    val txt =
        transform(
            input = text,
            string = LabelTokens.textCase,
        )
    val textColor: Color =
        colorResource(id = style.textColor)
    val font: FontFamily =
        fontFamilyHolder(
            font = style.fontName,
        )
    val fontWeight: FontWeight =
        fontWeightValue(
            input = style.fontWeightName,
        )
    val fontSize =
        chipStyle.fontSize
    val fontMultiplier =
        LabelTokens.lineHeightMultiplier
    // Line height scales with font size: for example, 12.sp with a multiplier of 1.5 gives 18.sp.
    val defaultLineHeight =
        fontSize * fontMultiplier
    val style1 =
        TextStyle(
            color = textColor,
            fontSize = chipStyle.fontSize,
            fontWeight = fontWeight,
            fontFamily = font,
            lineHeight = defaultLineHeight,
        )
    val horizontalPadding =
        chipStyle.horizontalPadding
    val verticalPadding =
        chipStyle.verticalPadding
    // Setting softWrap to false together with maxLines of 1 keeps long text on one line, where the
    // ellipsis overflow then cuts it.
    Text(
        text = txt,
        modifier =
            modifier
                .drawBehind {
                    drawRect(
                        color = color,
                    )
                }
                .padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding,
                ),
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = style1,
    )
}
