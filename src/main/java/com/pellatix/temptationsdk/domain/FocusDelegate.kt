/*
 * Callback reporting that a given View gained or lost focus, as a boolean.
 */
package com.pellatix.temptationsdk.domain

import android.view.View

interface FocusDelegate {
    fun onFocusUpdate(view: View, focus: Boolean)
}
