/*
 * A grid layout with three public delegate slots (action, analytics and focus) and an internal
 * delegate for each, which the SDK calls. Action and focus events are passed to the public
 * delegate when one is set and are dropped otherwise. Analytics events go through
 * StoreAndForwardAnalyticsDelegate, whose output the analyticsDelegate setter keeps in step.
 */
package com.pellatix.temptationsdk.data.model

import android.content.Context
import android.view.View
import android.widget.GridLayout

import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate

public class TemptationView internal constructor(context: Context)
  : GridLayout(context) {

  public var actionDelegate: ActionDelegate? = null

  internal var internalActionDelegate: ActionDelegate = object : ActionDelegate {
    override fun onActionEvent(action: Action) {
      actionDelegate?.onActionEvent(action)
    }
  }

  public var analyticsDelegate: AnalyticsDelegate? = null
    set(value) {
      field = value
      // Assigning null also clears the forwarding target.
      storeAndForwardAnalyticsDelegate.outputAnalyticsDelegate = value
    }

  internal val storeAndForwardAnalyticsDelegate = StoreAndForwardAnalyticsDelegate()

  internal var internalAnalyticsDelegate: AnalyticsDelegate = object : AnalyticsDelegate {
      override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
          storeAndForwardAnalyticsDelegate.onAnalyticsEvent(analyticsEvent)
      }
  }

  public var focusDelegate: FocusDelegate? = null

  internal var internalFocusDelegate: FocusDelegate = object : FocusDelegate {
      override fun onFocusUpdate(view: View, hasFocus: Boolean) {
          focusDelegate?.onFocusUpdate(view, hasFocus)
      }
  }
}
