/*
 * Wraps an Int behind a private constructor, so the only instances are Touch (1) and Keyboard (2).
 */
package input.mode

/**
 * Represents a user's current input mode.
 */
@JvmInline
value class InputMode private constructor(val mode: Int) {

    companion object {
        val Touch = InputMode(1)
        val Keyboard = InputMode(2)
    }

    override fun toString(): String = when (mode) {
        Touch.mode -> "Touch"
        Keyboard.mode -> "Keyboard"
        else -> "Error"
    }
}
