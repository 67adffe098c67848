/*
 * Checks leadform fields against the rules registered for them, reading current values from the
 * shared LeadformState. Callers register each checkbox or input model first and then call
 * validate, which rebuilds the observable errors map keyed by validation id.
 */
package banner

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import androidx.compose.runtime.snapshots.SnapshotStateMap
import be.pellatix.advertising.banner.leadform.LeadformState
import androidx.compose.runtime.mutableStateMapOf

class LeadformValidator(private val leadformState: LeadformState) {

    /**
     * Snapshot state, so composables that read it recompose when validate changes it.
     */
    val errors: SnapshotStateMap<String, String> = mutableStateMapOf()

    private val validations: MutableMap<String, FieldValidation> = mutableMapOf()

    fun addCheckboxValidation(model: NativeAdModel.LeadformCheckbox) {
        model.validation?.let {
            // A model without validation is skipped, and a repeated id replaces the earlier rule.
            validations[it.id] = FieldValidation(
                fieldName = model.fieldName,
                booleanType = true,
                id = it.id,
                required = it.required,
                messageRequired = it.messageRequired
            )
        }
    }

    fun addInputValidation(model: NativeAdModel.LeadformInput) {
        model.validation?.let {
            validations[it.id] = FieldValidation(
                fieldName = model.fieldName,
                booleanType = false,
                id = it.id,
                regex = it.regex,
                required = it.required,
                messageRequired = it.messageRequired,
                messageValidation = it.messageValidation
            )
        }
    }

    fun validate(): Boolean {
        errors.clear()

        validations.forEach { (id, f) ->
            if (f.booleanType) {
                val value = leadformState.checkboxState(f.fieldName).value
                if(f.required && !value) {
                    // A missing message still records an error, stored as an empty string.
                    errors[id] = f.messageRequired ?: ""
                }
            } else {
                val value = leadformState.fieldState(f.fieldName).value
                // A required blank input reports only the required message. Otherwise the regex
                // must match the whole value, so "\\d+" rejects "12a" and also rejects a blank
                // optional input.
                if(f.required && value.isBlank()) {
                    errors[id] = f.messageRequired ?: ""
                } else if(f.regex != null && !f.regex.toRegex().matches(value)) {
                    errors[id] = f.messageValidation ?: ""
                }
            }
        }

        return errors.isEmpty()
    }
}
