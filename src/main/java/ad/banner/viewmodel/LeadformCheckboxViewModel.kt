package ad.banner.viewmodel

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import banner.LeadformValidator
import be.pellatix.advertising.banner.leadform.LeadformState
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * ViewModel for LeadformCheckbox assets in Xandr native ad assets.
 */
class LeadformCheckboxViewModel(
    private val nativeAdModel: NativeAdModel.LeadformCheckbox,
    private val leadformState: LeadformState,
    private val fieldValidator: LeadformValidator,
    private var checked: Boolean,
    private val fieldName: String,
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Looked up only when the composable first enters the composition, with checked passed
        // along.
        val checkedValue = remember { leadformState.checkboxState(fieldName, checked) }
        // Fetched once; hasError reads this same object on each recomposition.
        val errors = remember { fieldValidator.errors }
        val spacing = LocalDensity.current.run { nativeAdModel.spacing.toInt().dp.toPx() }
        // No validation id, no entry or an empty entry all count as no error.
        val hasError = nativeAdModel.validation?.id?.let { errors[it]?.isNotEmpty() } ?: false
        // The error colour applies only when onError supplies a borderColor. Otherwise the normal
        // colour stays.
        val accentColor = nativeAdModel.backgroundColor
            .let { defaultAccentColor ->
                if (hasError) nativeAdModel.onError?.borderColor ?: defaultAccentColor
                else defaultAccentColor
            }
        // A tap only updates leadformState. The box changes only through checkedValue.
        Checkbox(
            checked = checkedValue.value,
            onCheckedChange = { leadformState.updateCheckbox(fieldName, it) },
            colors = checkBoxColors(accentColor),
            modifier =
            modifier
                .padding(
                    start = nativeAdModel.padding.start.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.end.dp,
                    bottom = nativeAdModel.padding.bottom.dp,
                ).clip(RoundedCornerShape(spacing)),
        )
    }

    /**
     * Checked and unchecked share one colour, so only the check mark tells them apart.
     */
    @Composable
    private fun checkBoxColors(color: Color) =
        CheckboxDefaults.colors(
            checkedColor = color.buildColor(),
            uncheckedColor = color.buildColor(),
        )
}
