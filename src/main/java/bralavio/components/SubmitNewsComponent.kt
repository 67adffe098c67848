/*
 * Shows a full-width submit button in the theme's brand color, with its content taken from
 * SubmitNewsLambdas.submitButton. A tap only calls the caller's onSubmitTaped callback, which
 * handles whatever submission follows.
 */
package bralavio.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.brandColor

@Composable
fun SubmitNewsComponent(
    onSubmitTaped: () -> Unit
) {

    Button(
        onClick = {
            onSubmitTaped()
        },
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.brandColor
        ),
        content = SubmitNewsLambdas.submitButton
    )
}
