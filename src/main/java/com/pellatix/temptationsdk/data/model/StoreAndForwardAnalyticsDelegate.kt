/*
 * Buffers analytics events until an output delegate is assigned, then forwards them to it.
 * Assigning a delegate first drains the buffer in arrival order, and later events go straight
 * through; while the delegate is null, events keep accumulating.
 */
package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.domain.AnalyticsDelegate

internal class StoreAndForwardAnalyticsDelegate : AnalyticsDelegate {

    var storedAnalyticsEvents: MutableList<Array<Map<String, Any>>> = mutableListOf()

    var outputAnalyticsDelegate: AnalyticsDelegate? = null
        set(value) {
            field = value
            value?.run {
                // removeFirst pops from the front, so the oldest stored event is delivered first.
                while (storedAnalyticsEvents.isNotEmpty()) {
                    onAnalyticsEvent(storedAnalyticsEvents.removeFirst())
                }
            }
        }

    override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
        outputAnalyticsDelegate?.onAnalyticsEvent(analyticsEvent) ?: storedAnalyticsEvents.add(analyticsEvent)
    }
}
