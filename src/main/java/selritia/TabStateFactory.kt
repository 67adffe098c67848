/*
 * Builds the saveable tab selection state, starting on the first tab, index zero.
 */
package selritia

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TabStateFactory : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> = mutableStateOf(0)
}
