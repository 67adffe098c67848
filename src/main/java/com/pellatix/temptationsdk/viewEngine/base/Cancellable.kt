/*
 * Cancellation contract taking a reason; the default cancel does nothing.
 */
package com.pellatix.temptationsdk.viewEngine.base

interface Cancellable {
    fun cancel(reason: String) {}
}
