package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * To add new visuals, create another class in the snackbar package and add a case to this factory class.
 */
class AmaliaSnackbarVisualsFactory internal constructor(
    private val stringProvider: StringProvider
) {
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals = when (e) {
        // Checked by equality against NetworkError; any other throwable falls back to the generic
        // retry visuals.
        AmaliaNetworkException.NetworkError -> NoInternetSnackbarVisuals(stringProvider)
        else -> GenericRetryErrorSnackbarVisuals(stringProvider)
    }
}
