/*
 * Holds one leadform field's validation rules: a required flag, an optional regex and the error
 * messages.
 */
package banner

internal data class FieldValidation(
    val fieldName: String,
    val booleanType: Boolean,
    val id: String,
    val regex: String? = null,
    val required: Boolean,
    val messageRequired: String? = null,
    val messageValidation: String? = null
)
