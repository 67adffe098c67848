package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.ui.graphics.Color

/**
 * Colors for an Amalia snackbar.
 */
internal data class AmaliaSnackbarColors(
    /**
     * The color of the snackbar background.
     */
    val background: Color,

    /**
     * The color of the text on the snackbar.
     */
    val text: Color,

    /**
     * The color of the button background.
     */
    val buttonBackground: Color,

    /**
     * The color of the text on the button.
     */
    val buttonText: Color,
)
