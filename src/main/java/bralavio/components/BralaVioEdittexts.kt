/*
 * Compose input pieces for a report form: a button that opens a multi-image picker, plus text
 * fields for content, location, phone, name and email. Every field is stateless: the caller passes
 * the current text and gets each edit back through onValueChange, so it must feed the new value
 * back in for typing to show. Fields with a mandatory flag append a mandatory or optional suffix
 * to their label. Every field's keyboard action hides the soft keyboard, and the file-wide opt-in
 * covers the experimental Compose UI API used here. All five fields share one color scheme from
 * getEditTextColorsScheme.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package bralavio.components

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R
import imagepicker.MultipleImagesContract
import app.compose.brandColor
import app.compose.buttonColorAlternative

/**
 * Button that tells the caller media is being added and then opens the image picker; the picked
 * URIs go to onImagesSelected.
 */
@Composable
internal fun ChoosePhotoComponent(
    onAddMediaPressed: () -> Unit,
    onImagesSelected: (selectedImages: List<Uri>) -> Unit,
) {
    // The result callback is remembered and keyed on onImagesSelected, so it is rebuilt only when
    // the caller passes a different lambda, and the newest one gets the picker's result.
    val chooseMediaLauncher = rememberLauncherForActivityResult(
        contract = MultipleImagesContract(),
        onResult = remember(onImagesSelected) {
            { selectedList: List<Uri> ->
                onImagesSelected(selectedList)
            }
        },
    )
    Button(
        onClick = {
            onAddMediaPressed()
            chooseMediaLauncher.launch("image/*") },
        modifier = Modifier
            .fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.buttonColorAlternative,
        ),
        content = BralaVioEdittextsLambdas.choosePhotoButton,
    )
}

/**
 * Multi-line description field, 150dp high, with no singleLine limit, so Enter can add line
 * breaks.
 */
@Composable
internal fun ContentComponent(
    description: String,
    onValueChange: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered and keyed on the controller, so the same action object is reused across
    // recompositions. The controller can be null, and then the action does nothing.
    val onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController) {
        {
            keyboardController?.hide()
        }
    }

    // Because onNext is supplied, pressing Next runs onDone, which only hides the keyboard and
    // does not move focus to another field.
    TextField(
        value = description,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.height(150.dp).fillMaxWidth(),
        label = BralaVioEdittextsLambdas.contentLabel,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onNext = onDone),
        colors = getEditTextColorsScheme(),
    )
}

@Composable
internal fun LocationComponent(
    location: String,
    mandatory: Boolean,
    onValueChange: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Picks the suffix text from the mandatory flag. It is read again on every recomposition, so a
    // change to mandatory updates the label.
    val label = if (mandatory) stringResource(R.string.report_news_mandatory) else stringResource(R.string.report_news_optional)
    val onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController) {
        {
            keyboardController?.hide()
        }
    }
    // The label joins the field name, a space and the suffix, for example the location string
    // followed by the mandatory text.
    TextField(
        value = location,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = "${stringResource(R.string.report_news_location)} $label") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onNext = onDone),
        singleLine = true,
        colors = getEditTextColorsScheme(),
    )
}

/**
 * Phone field. It is the only field that uses the Done action, and it shows the phone keypad.
 */
@Composable
internal fun PhoneNumberComponent(
    phone: String,
    mandatory: Boolean,
    onValueChange: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val label = if (mandatory) stringResource(R.string.report_news_mandatory) else stringResource(R.string.report_news_optional)
    val onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController) {
        {
            keyboardController?.hide()
        }
    }
    // onDone is attached to the Done action here, so pressing Done hides the keyboard.
    TextField(
        value = phone,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = "${stringResource(id = R.string.report_news_phone)} $label") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = onDone),
        singleLine = true,
        colors = getEditTextColorsScheme(),
    )
}

/**
 * Single-line name field. Its label, suffix and keyboard handling follow the same pattern as the
 * location field.
 */
@Composable
internal fun NameComponent(
    name: String,
    mandatory: Boolean,
    onValueChange: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val label = if (mandatory) stringResource(R.string.report_news_mandatory) else stringResource(R.string.report_news_optional)
    val onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController) {
        {
            keyboardController?.hide()
        }
    }
    TextField(
        value = name,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = "${stringResource(id = R.string.report_news_name)} $label") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onNext = onDone),
        singleLine = true,
        colors = getEditTextColorsScheme(),
    )
}

/**
 * Email field. It is set up like the name field but uses the email keyboard layout.
 */
@Composable
internal fun EmailComponent(
    email: String,
    mandatory: Boolean,
    onValueChange: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val label = if (mandatory) stringResource(R.string.report_news_mandatory) else stringResource(R.string.report_news_optional)
    val onDone = remember<KeyboardActionScope.() -> Unit>(keyboardController) {
        {
            keyboardController?.hide()
        }
    }
    TextField(
        value = email,
        onValueChange = { onValueChange(it) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(text = "${stringResource(id = R.string.report_news_email)} $label") },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onNext = onDone),
        singleLine = true,
        colors = getEditTextColorsScheme(),
    )
}

/**
 * Composable because it reads MaterialTheme and colorResource. The focused label, the cursor and
 * the focused underline use the brand color, and the unfocused underline is dark grey. Every other
 * color keeps the textFieldColors default.
 */
@Composable
private fun getEditTextColorsScheme(): TextFieldColors {
    return TextFieldDefaults.textFieldColors(
        focusedLabelColor = MaterialTheme.colors.brandColor,
        cursorColor = MaterialTheme.colors.brandColor,
        focusedIndicatorColor = MaterialTheme.colors.brandColor,
        unfocusedIndicatorColor = colorResource(R.color.darkGrey),
    )
}
