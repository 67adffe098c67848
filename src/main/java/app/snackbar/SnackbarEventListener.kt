/*
 * Single callback through which a SnackbarEvent is handed to a receiver.
 */
package app.snackbar

interface SnackbarEventListener {
    fun onEvent(event: SnackbarEvent)
}
