/*
 * Holds the current input mode in Compose state, so readers of mode observe changes made by
 * setMode.
 */
package input.mode

import androidx.compose.runtime.mutableStateOf

internal class InputModeState(
    initialMode: InputMode,
    private val onRequestInputModeChange: (inputMode: InputMode) -> Boolean,
) : InputModeSource {

    private val modeState = mutableStateOf(initialMode)
    override val mode: InputMode
        get() = modeState.value

    fun setMode(inputMode: InputMode) {
        modeState.value = inputMode
    }
}
