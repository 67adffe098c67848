package banner

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import i1.t
import leadform.LeadformState
import z0.a3_2

class LeadformValidator(private val leadformState: LeadformState) {

    val errors: t<String, String> = a3_2.h()

    private val validations: MutableMap<String, FieldValidation> = mutableMapOf()

    fun addCheckboxValidation(model: NativeAdModel.LeadformCheckbox) {
        model.validation?.let {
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
                val value = leadformState.getBoolean(f.fieldName).value
                if(f.required && !value) {
                    errors[id] = f.messageRequired ?: ""
                }
            } else {
                val value = leadformState.getString(f.fieldName).value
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
