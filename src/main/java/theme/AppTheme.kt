package theme

import androidx.compose.runtime.Composable

/**
 * The app's Material theme (brand colours, light and dark), as app.compose builds it.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = app.compose.AppTheme(content)
