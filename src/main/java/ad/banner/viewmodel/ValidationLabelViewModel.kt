/*
 * Shows a validation error label for one form field, but only while the validator's errors hold an
 * entry under the label's errorId. The error value is formatted into text and rendered by a fresh
 * TextViewModel. That view model shares this label's model, alignment and font helper, so styling,
 * font shrinking and drawing work as they do for any other label. equals, hashCode and toString
 * cover all four constructor values.
 */
package ad.banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import banner.FontHelper
import banner.LeadformValidator
import banner.formatLabel
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class ValidationLabelViewModel(
    private val nativeAdModel: NativeAdModel.ValidationLabel,
    val fieldValidator: LeadformValidator,
    private val alignment: TextAlign? = null,
    private val fontHelper: FontHelper = FontHelper
) : NativeAdViewModel() {
    
    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The errors reference is read once and kept across recompositions. Every lookup below
        // uses that kept reference.
        val errors = remember { fieldValidator.errors }
        
        // With no entry for errorId, nothing is emitted and the label takes no space in the
        // layout.
        errors[nativeAdModel.errorId]?.let {
            // A new TextViewModel is built on each composition, and its remembered state lives in
            // this composition.
            TextViewModel(nativeAdModel, nativeAdModel.formatLabel(it), alignment, fontHelper)
                .ComposedView(modifier)
        }
    }
    
    /**
     * Equality covers the label model, the validator, the alignment and the font helper.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationLabelViewModel) return false
        if (nativeAdModel != other.nativeAdModel) return false
        if (fieldValidator != other.fieldValidator) return false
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
        result = 31 * result + fieldValidator.hashCode()
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + fontHelper.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "ValidationLabelViewModel(nativeAdModel=$nativeAdModel, " +
                "fieldValidator=$fieldValidator, alignment=$alignment, " +
                "fontHelper=$fontHelper)"
    }
}
