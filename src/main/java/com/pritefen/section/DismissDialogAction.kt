/*
 * Hides a dialog on dismissal by setting its visibility state to false.
 */
package com.pritefen.section

import androidx.compose.runtime.MutableState

class DismissDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
