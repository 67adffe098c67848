/*
 * Runs onConfirm, then hides the dialog; if onConfirm throws, the dialog stays visible.
 */
package com.pritefen.section

import androidx.compose.runtime.MutableState

class ConfirmDialogAction(
    private val onConfirm: () -> Unit,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onConfirm()
        showDialog.value = false
    }
}
