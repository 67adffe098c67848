/*
 * Callback through which a single Action event is handed to its receiver.
 */
package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.Action

interface ActionDelegate {
    fun onActionEvent(action: Action)
}
