package be.pellatix.advertising.banner.leadform

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The state of one native ad's lead form, read by its views as Compose state: whether the form
 * is shown, which page is open, the value of every field and checkbox by field name, and the name
 * of the template of the form that was fetched for the ad.
 */
class LeadformState {
    val templateName: MutableState<String?> = mutableStateOf(null)
    val visible: MutableState<Boolean> = mutableStateOf(false)
    val pageIndex: MutableIntState = mutableIntStateOf(0)
    val clickedState: MutableState<Boolean> = visible

    private val fields = mutableMapOf<String, MutableState<String>>()
    private val checkboxes = mutableMapOf<String, MutableState<Boolean>>()

    /** The value of a text field; an unknown field starts empty. */
    fun fieldState(fieldName: String): MutableState<String> =
        fields.getOrPut(fieldName) { mutableStateOf("") }

    fun updateField(fieldName: String, value: String) {
        fieldState(fieldName).value = value
    }

    /** The value of a checkbox; an unknown one starts at default. */
    fun checkboxState(fieldName: String, default: Boolean = false): MutableState<Boolean> =
        checkboxes.getOrPut(fieldName) { mutableStateOf(default) }

    fun updateCheckbox(fieldName: String, checked: Boolean) {
        checkboxState(fieldName).value = checked
    }

    fun navigateTo(page: Int) {
        pageIndex.intValue = page
    }

    /** Hides the form; its values are kept. */
    fun dismiss() {
        visible.value = false
    }
}
