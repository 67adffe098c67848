/*
 * Chooses and draws an error screen for an ErrorType2 by handing off to one of three private
 * composables. Each one fills ErrorScreenTemplate with its own image, title and message resources.
 * The NetworkError and GenericError screens show a button wired to onButtonTap. The NullValueError
 * screen passes null for both the button text and the click handler. A null errorType falls
 * through to the generic screen.
 */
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
    // ErrorType2 is sealed and its three subtypes are matched above, so the else branch catches
    // only a null errorType, which gets the generic screen.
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
    ErrorScreenTemplate(
        modifier,
        imageRes = R.drawable.ic_plane,
        titleRes = R.string.error_screen_common_error_title,
        messageRes = R.string.error_screen_common_error_subtitle,
        buttonTextRes = R.string.error_screen_button_text,
        onButtonClick = onButtonTap
    )
}

@ExperimentalAnimationApi
@Composable
private fun NoDataErrorScreen(modifier: Modifier, onButtonTap: () -> Unit) {
    // Button text and click handler are both null here, so the caller's onButtonTap is not passed
    // on for this error type.
    ErrorScreenTemplate(
        modifier,
        imageRes = R.drawable.error_no_data_image,
        titleRes = R.string.error_screen_no_data_error_title,
        messageRes = R.string.error_screen_no_data_error_subtitle,
        buttonTextRes = null,
        onButtonClick = null
    )
}

@ExperimentalAnimationApi
@Composable
private fun NoInternetErrorScreen(modifier: Modifier, onButtonTap: () -> Unit) {
    ErrorScreenTemplate(
        modifier,
        imageRes = R.drawable.error_no_internet,
        titleRes = R.string.error_screen_no_internet_connection_title,
        messageRes = R.string.error_screen_no_internet_connection_subtitle,
        buttonTextRes = R.string.error_screen_button_text,
        onButtonClick = onButtonTap
    )
}
