/*
 * Renders one lead-form text field whose text lives in the shared LeadformState under fieldName,
 * so other parts of the form can read it. Whether the field is in error is read from the
 * validator's errors, looked up by the model's validation id. That error state decides the
 * background and text colours used for the frame and the text. Each keystroke is written back
 * through leadformState.updateField, and the field then shows the value it reads back from that
 * state.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.leadform.InputType
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.leadform.LeadformState
import banner.LeadformValidator

internal class LeadformInputViewModel(
    private val nativeAdModel: NativeAdModel.LeadformInput,
    private val leadformState: LeadformState,
    private val fieldValidator: LeadformValidator,
    private var placeholder: String,
    private val fieldName: String,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The field state is looked up once and kept across recompositions, so a different
        // fieldName passed later would not be picked up by this composition.
        val inputState = remember { leadformState.fieldState(fieldName) }
        val errors = remember { fieldValidator.errors }
        val userInput = inputState.value
        val density = LocalDensity.current
        // The spacing is truncated to an Int, taken as dp and converted to pixels for the corner
        // radius; e.g. 8.7 becomes 8dp, which at density 2 is a 16px radius.
        val spacing = with(density) { nativeAdModel.spacing.toInt().dp.toPx() }

        // This is true only when the model has a validation id and the errors hold a non-empty
        // entry for it; a missing id, a missing entry or an empty entry all mean no error.
        val error = nativeAdModel.validation?.id?.let { id -> errors[id]?.isNotEmpty() } == true
        // In error, a null onError colour falls back to the normal colour instead of leaving the
        // field without one.
        val backgroundColor = (if (error) nativeAdModel.onError?.color else null) ?: nativeAdModel.backgroundColor
        val borderColor = (if (error) nativeAdModel.onError?.borderColor else null) ?: nativeAdModel.textColor

        val keyboardOptions = KeyboardOptions(
            keyboardType = when (nativeAdModel.inputType) {
                InputType.EMAIL -> KeyboardType.Email
                InputType.PHONE -> KeyboardType.Phone
                InputType.NAME -> KeyboardType.Text
                InputType.AGE -> KeyboardType.Number
                InputType.TEXT -> KeyboardType.Text
            },
            imeAction = ImeAction.Next
        )

        // The order matters: the outer padding sits outside the border, the clip uses the same
        // radius as the border, and the inner padding keeps the text off the border.
        val editModifier = modifier
            .padding(
                start = nativeAdModel.padding.start.dp,
                top = nativeAdModel.padding.top.dp,
                end = nativeAdModel.padding.end.dp,
                bottom = nativeAdModel.padding.bottom.dp
            )
            .border(nativeAdModel.borderWidth.dp, backgroundColor.buildColor, RoundedCornerShape(spacing))
            .clip(RoundedCornerShape(spacing))
            .padding(
                start = nativeAdModel.innerPadding.start.dp,
                top = nativeAdModel.innerPadding.top.dp,
                end = nativeAdModel.innerPadding.end.dp,
                bottom = nativeAdModel.innerPadding.bottom.dp
            )

        // Indicator lines are hidden; the field draws its own border above.
        val colors = TextFieldDefaults.colors(
            focusedTextColor = borderColor.buildColor,
            unfocusedTextColor = borderColor.buildColor,
            focusedSupportingTextColor = borderColor.buildColor,
            unfocusedSupportingTextColor = borderColor.buildColor,
            focusedLabelColor = borderColor.buildColor,
            unfocusedLabelColor = borderColor.buildColor,
            focusedPlaceholderColor = borderColor.buildColor,
            unfocusedPlaceholderColor = borderColor.buildColor,
            focusedContainerColor = nativeAdModel.containerColor.buildColor,
            unfocusedContainerColor = nativeAdModel.containerColor.buildColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        )
        // Setting minLines and maxLines to the same lineCount fixes the field's height at that
        // many lines whatever the input.
        TextField(
            value = userInput,
            onValueChange = { text -> leadformState.updateField(fieldName, text) },
            modifier = editModifier,
            placeholder = { Text(placeholder) },
            keyboardOptions = keyboardOptions,
            maxLines = nativeAdModel.lineCount,
            minLines = nativeAdModel.lineCount,
            colors = colors
        )
    }
}
