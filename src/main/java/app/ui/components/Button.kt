/*
 * Draws the themed button on top of the Material button, mapping a style to background and text
 * colours and a size to padding, text size and line height. Every visual value comes from
 * ButtonTokens or ButtonColorIds resources, so callers choose only style, size, text and tap
 * handler. The private helpers each resolve one value inside composition. SMALL has its own
 * tokens, while MEDIUM and FULL_WIDTH share the regular ones and differ only in FULL_WIDTH
 * stretching to the parent's width.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

@Composable
fun Button(
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    size: ButtonSize = ButtonSize.MEDIUM,
    text: String,
    onTap: () -> Unit
) {
    Button(
        onClick = { onTap() },
        modifier =
            if (size == ButtonSize.FULL_WIDTH) {
                modifier.fillMaxWidth()
            } else {
                modifier
            },
        shape = RoundedCornerShape(ButtonTokens.cornerRadius()),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor(style)),
        contentPadding = paddingValues(size)
    ) {
        Text(
            localizedText(text, ButtonTokens.textTransform()),
            style =
                TextStyle(
                    color = textColor(style),
                    fontSize = textSize(size),
                    fontWeight = fontWeightOf(ButtonTokens.fontWeight()),
                    fontFamily = fontFamilyOf(ButtonTokens.fontFamily()),
                    // The line height is a multiple of the text size
                    lineHeight = textSize(size) * lineHeight(size)
                )
        )
    }
}

@Composable
private fun lineHeight(size: ButtonSize): Float {
    // With text size 14sp and a factor of 1.5, the line height would be 21sp.
    return when (size) {
        ButtonSize.SMALL -> ButtonTokens.lineHeightSmall()
        else -> ButtonTokens.lineHeight()
    }
}

@Composable
private fun paddingValues(size: ButtonSize): PaddingValues {
    return when (size) {
        // Small buttons get tighter padding from their own horizontal and vertical tokens.
        ButtonSize.SMALL -> PaddingValues(horizontal = ButtonTokens.horizontalPaddingSmall(), vertical = ButtonTokens.verticalPaddingSmall())
        else -> PaddingValues(horizontal = ButtonTokens.horizontalPadding(), vertical = ButtonTokens.verticalPadding())
    }
}

@Composable
@ReadOnlyComposable
private fun backgroundColor(style: ButtonStyle): Color {
    // This when has no else branch, so adding a ButtonStyle fails compilation until a colour is
    // mapped here and in textColor.
    return when (style) {
        ButtonStyle.PRIMARY -> colorResource(ButtonColorIds.primaryBackground)
        ButtonStyle.SECONDARY -> colorResource(ButtonColorIds.secondaryBackground)
        ButtonStyle.TERTIARY -> colorResource(ButtonColorIds.tertiaryBackground)
        ButtonStyle.PREMIUM -> colorResource(ButtonColorIds.premiumBackground)
    }
}

@Composable
@ReadOnlyComposable
private fun textColor(style: ButtonStyle): Color {
    return when (style) {
        ButtonStyle.PRIMARY -> colorResource(ButtonColorIds.primaryText)
        ButtonStyle.SECONDARY -> colorResource(ButtonColorIds.secondaryText)
        ButtonStyle.TERTIARY -> colorResource(ButtonColorIds.tertiaryText)
        ButtonStyle.PREMIUM -> colorResource(ButtonColorIds.premiumText)
    }
}

@Composable
@ReadOnlyComposable
private fun textSize(size: ButtonSize): TextUnit {
    return when (size) {
        ButtonSize.SMALL -> ButtonTokens.textSizeSmall()
        else -> ButtonTokens.textSize()
    }
}
