package app.actions

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType

/**
 * Completes the seduction screen when a login or register action is received.
 */
class CompletionActionHandler(private val completeSeductionScreen: () -> Unit) : ActionHandler {
    override fun handleAction(action: Action) {
        // Only login and register complete the screen; every other action type does nothing.
        when (action.type) {
            ActionType.login, ActionType.register -> completeSeductionScreen()
            else -> {}
        }
    }
}
