/*
 * Draws a single-line search field whose text is owned by the caller: each edit goes out through
 * onValueChange, and the field shows whatever value is passed back in. A query is submitted either
 * by tapping the search icon or by the keyboard's search action, and both pass the current value
 * to onQuerySubmit. Only the keyboard path also hides the soft keyboard. The close icon clears the
 * text through the same change callback without submitting.
 */
package app.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.compose.primaryTextColor
import com.mecom.bd.nl.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun drawSearchView(
    onQuerySubmit: (query: String) -> Unit,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier
) {
    // The controller is nullable, hence the safe call when hiding it after a keyboard search.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Padding comes before background in the modifier chain, so the rounded 5dp panel is drawn
    // 10dp inside the field's outer bounds. The field's own background and indicator lines are
    // transparent, which leaves that panel as the only visible frame.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        placeholder = { Text(text = placeholder) },
        singleLine = true,
        maxLines = 1,
        leadingIcon = {
            IconButton(onClick = { onQuerySubmit(value) }) {
                Icon(Icons.Default.Search, contentDescription = null)
            }
        },
        trailingIcon = {
            IconButton(onClick = { onValueChange("") }) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(10.dp)
            .background(
                colorResource(id = R.color.search_panel_background),
                shape = RoundedCornerShape(5.dp)
            ),
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Search
        ),
        colors = TextFieldDefaults.textFieldColors(
            textColor = MaterialTheme.colors.primaryTextColor,
            backgroundColor = Color.Transparent,
            cursorColor = Color.Gray,
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent
        ),
        keyboardActions = KeyboardActions(onSearch = {
            onQuerySubmit(value)
            keyboardController?.hide()
        })
    )
}
