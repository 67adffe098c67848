package app.actions

import com.pellatix.temptationsdk.data.model.Action

/**
 * Handles the User Actions from the Temptation Wall
 */
interface ActionHandler {
    /**
     * Receives one action from the wall; the implementations shown ignore any action type they do
     * not handle.
     */
    fun handleAction(action: Action)
}
