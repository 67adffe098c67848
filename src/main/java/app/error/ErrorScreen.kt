package app.error

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mecom.bd.nl.R

@ExperimentalAnimationApi
@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    onButtonTap: () -> Unit,
    errorType: ErrorType2?,
) {
    // A null errorType hits the else branch and shows the generic screen.
    return when (errorType) {
        is ErrorType2.NetworkError -> NoInternetErrorScreen(modifier, onButtonTap)
        is ErrorType2.GenericError -> GenericErrorScreen(modifier, onButtonTap)
        is ErrorType2.NullValueError -> NoDataErrorScreen(modifier, onButtonTap)
        else -> GenericErrorScreen(modifier, onButtonTap)
    }
}

@ExperimentalAnimationApi
@Composable
private fun GenericErrorScreen(modifier: Modifier, onButtonTap: () -> Unit) {
    // Also shown for null or unmatched error types, with a retry button.
    ErrorScreenTemplate(
        modifier,
        icon = R.drawable.ic_plane,
        title = R.string.error_screen_common_error_title,
        description = R.string.error_screen_common_error_subtitle,
        buttonText = R.string.error_screen_button_text,
        onButtonTap = onButtonTap
    )
}

@ExperimentalAnimationApi
@Composable
private fun NoDataErrorScreen(modifier: Modifier, onButtonTap: () -> Unit) {
    // This screen shows no button, so onButtonTap is not passed on.
    ErrorScreenTemplate(
        modifier,
        icon = R.drawable.error_no_data_image,
        title = R.string.error_screen_no_data_error_title,
        description = R.string.error_screen_no_data_error_subtitle,
        buttonText = null,
        onButtonTap = null
    )
}

@ExperimentalAnimationApi
@Composable
private fun NoInternetErrorScreen(modifier: Modifier, onButtonTap: () -> Unit) {
    // Shown for unknown-host and connection failures, with a retry button.
    ErrorScreenTemplate(
        modifier,
        icon = R.drawable.error_no_internet,
        title = R.string.error_screen_no_internet_connection_title,
        description = R.string.error_screen_no_internet_connection_subtitle,
        buttonText = R.string.error_screen_button_text,
        onButtonTap = onButtonTap
    )
}
