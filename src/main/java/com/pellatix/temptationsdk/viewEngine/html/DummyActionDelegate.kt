/*
 * No-op ActionDelegate that ignores every action event it receives.
 */
package com.pellatix.temptationsdk.viewEngine.html

import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate

internal class DummyActionDelegate: ActionDelegate {
    override fun onActionEvent(action: Action) {
    }
}
