/*
 * Default host state when none is provided. Value changes recompose only the readers.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.compositionLocalOf

internal val LocalAmaliaSnackbarHostState = compositionLocalOf { SnackbarHostState() }
