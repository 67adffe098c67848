/*
 * Hides a dialog by setting its shared visibility state to false.
 */
package com.pritefen.section

import androidx.compose.runtime.MutableState

class CancelDialogAction(
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
