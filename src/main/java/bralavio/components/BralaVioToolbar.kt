package bralavio.components

import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable

@Composable
fun BralaVioToolbar(
    onBackButtonPressed: () -> Unit
) {
    // Title and back-icon content come from BralaVioToolbarLambdas. The back press is left to
    // the caller.
    TopAppBar(
        title = BralaVioToolbarLambdas.titleText,
        navigationIcon = {
            IconButton(
                onClick = {
                    onBackButtonPressed()
                },
                content = BralaVioToolbarLambdas.backButton
            )
        }
    )
}
